/*
 * Shows an error screen in the SMS enrollment flow with the vehicle label and a masked VIN, both
 * taken from the activity-scoped EnrollmentViewModel. Its button opens a vehicle info dialog.
 * Depending on flowState().canAddVehicle(), it reveals either a button that navigates to adding a
 * new vehicle or one that finishes the activity. The view binding is created in onCreateView and
 * read through a non-null getter, so every setup step must run after the view exists.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.enrollment.viewmodel.EnrollmentViewModel
import app.enrollment.navigation.AccountBaseFragment
import app.enrollment.navigation.VehicleInfoDialog
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.FragmentEnrollmentSmsHuErrorBinding

class SmsEnrollmentErrorFragment : AccountBaseFragment() {
    private var _binding: FragmentEnrollmentSmsHuErrorBinding? = null

    /**
     * Throws a NullPointerException if read before onCreateView has assigned _binding.
     */
    private val binding: FragmentEnrollmentSmsHuErrorBinding
        get() = _binding!!

    /**
     * Scoped to the activity, so the VIN and vehicle label come from state set by earlier
     * enrollment screens sharing that activity.
     */
    private val actViewModel: EnrollmentViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEnrollmentSmsHuErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupVehicleName()
        setupVehicleVin()

        setupInfoDialogButton()

        // Exactly one of the two buttons is made visible here; the other keeps whatever visibility
        // the layout gives it.
        if (flowState().canAddVehicle()) {
            setupAddButton()
        } else {
            setupCloseButton()
        }
    }

    private fun setupVehicleName() {
        binding.vehicleNameTextView.text = actViewModel.buildVehicleLabel(false)
    }

    private fun setupVehicleVin() {
        // run makes the view model the receiver, so currentVin and maskAllButLast resolve on it,
        // and the block's last expression becomes an immutable SpannedString.
        binding.vinTextView.text = actViewModel.run {
            val result = SpannableStringBuilder()

            val vin = currentVin

            val vinSpanColor = ForegroundColorSpan(resources.getColor(R.color.grey_medium_light2, null))

            val start = result.length
            result.append(TextHelper.localize("ENR_80"))

            // The span covers only the localized label, from start up to the length just before
            // the space is appended. INCLUSIVE_EXCLUSIVE keeps text appended afterwards, the space
            // and the masked VIN, out of the grey colour.
            result.setSpan(vinSpanColor, start, result.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            result.append(" ")

            result.append(this.maskAllButLast(vin))

            SpannedString(result)
        }
    }

    private fun setupInfoDialogButton() {
        binding.vehicleInfoButton.setOnClickListener {
            // Shown through the activity's fragment manager with a fixed tag.
            VehicleInfoDialog().show(baseActivity.supportFragmentManager, "VIN_INFO_DIALOG")
        }
    }

    private fun setupCloseButton() {
        binding.closeAddButton.visibility = View.VISIBLE
        binding.closeAddButton.setOnClickListener {
            // The safe call skips finishing when the fragment is no longer attached to an
            // activity.
            activity?.finish()
        }
    }

    private fun setupAddButton() {
        binding.addVehicleButton.visibility = View.VISIBLE
        binding.addVehicleButton.setOnClickListener {
            gotoAddNewVehicle()
        }
    }

    private fun gotoAddNewVehicle() {
        // Navigates through the navigation action id rather than a destination.
        navController().navigate(R.id.openAddNewVehicleFragmentForSms)
    }
}
