/*
 * Shows the enrollment confirmation screen for the vehicle passed in through the navigation
 * arguments. onCreateView inflates the lateinit binding, so nothing may touch the binding before
 * that call. onViewCreated then fills the screen: the brand logo and vehicle photo from the
 * VehicleResponse, a styled name label, the localized message texts and a dashboard button that
 * leaves the flow for home. The screen depends on the args and on the host activity reached
 * through AccountBaseFragment.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment.addTopolinoVehicle

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.util.applyTextStyle
import app.util.loadBrandImage
import app.util.loadImage
import app.util.localize
import app.util.vehicleBrand
import app.enrollment.navigation.AccountBaseFragment
import app.alerts.util.DebugLog
import app.alerts.util.GraphicStyleSpan
import app.alerts.util.ImageUrlResolver
import com.zaldetra.global.myuconnect.databinding.FragmentEnrollTopolinoSucessBinding
import com.zaldetra.global.myuconnect.model.enrollment.getDisplayedName

class TopolinoEnrollmentSuccessFragment : AccountBaseFragment() {
    lateinit var binding: FragmentEnrollTopolinoSucessBinding
    /**
     * navArgs builds the args lazily on first access, through
     * TopolinoEnrollmentSuccessFragmentArgs.fromBundle. A missing or null vehicleDetails entry
     * therefore makes the first read in onViewCreated throw IllegalArgumentException.
     */
    private val args: TopolinoEnrollmentSuccessFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEnrollTopolinoSucessBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setVehicleBrandImage(args.vehicleDetails.vehicleBrand())
        // The stored image field goes through ImageUrlResolver before it is loaded, so the view
        // receives a resolved URL.
        binding.vehicleImageView.loadImage(ImageUrlResolver.getImageUrl(args.vehicleDetails.vehicleImageURL))
        setupView()
        val textSpannable = SpannableStringBuilder()
        // The name and the trailing space each get their own GraphicStyleSpan.
        // SPAN_EXCLUSIVE_EXCLUSIVE stops a span from stretching over text inserted at its edges.
        textSpannable.append(args.vehicleDetails.getDisplayedName(), GraphicStyleSpan("Generic_H5_Android_white"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textSpannable.append(" ", GraphicStyleSpan("Generic_H5_Android_white"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The builder is copied into an immutable SpannedString, so later edits to textSpannable
        // would not change the label.
        binding.vehicleModel.text = SpannedString(textSpannable)
        binding.dashboardButton.applyTextStyle("16_SemiBold_Center_Black")
        binding.dashboardButton.setOnClickListener {
            DebugLog.log("PIMS_LOG:  - dashboard button clicked")
            // Every click is logged first, then the host activity sends the user home with the
            // flags shown.
            baseActivity.goToHome(false, false, true)
        }
        binding.run {
            // Both texts come from localization keys and are set after the rest of the view has
            // been prepared.
            successMessage.text = "ENR_34".localize()
            getStarted.text = "ENR_35".localize()
        }
    }

    /** The vehicle is enrolled: the toolbar no longer leads back into the flow. */
    private fun setupView() = hideNavigationButtons()

    private fun setVehicleBrandImage(brand: String) {
        binding.vehicleBrandImageView.loadBrandImage(brand)
    }
}
