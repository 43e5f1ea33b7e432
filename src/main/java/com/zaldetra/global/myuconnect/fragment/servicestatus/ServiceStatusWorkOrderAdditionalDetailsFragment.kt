/*
 * Shows the details of one mpiService in a bottom sheet dialog. The navigation arguments supply
 * the MpiService, and onViewCreated copies its name, image and comments into the inflated binding.
 * onCreateView must run first, because it sets the lateinit binding that onViewCreated and the
 * image-failure callback both use. Views this sheet does not fill, the description and the
 * original-comments views, are hidden.
 */
package com.zaldetra.global.myuconnect.fragment.servicestatus

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.NavArgsLazy

import com.bumptech.glide.RequestBuilder
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.ServiceStatusWorkOrderAdditionalDetailsFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import app.util.hide
import app.util.loadImage
import app.util.createLottieDrawable
import app.util.doOnLoadFailed

class ServiceStatusWorkOrderAdditionalDetailsFragment : BottomSheetDialogFragment() {

    lateinit var binding: ServiceStatusWorkOrderAdditionalDetailsFragmentBinding
    /**
     * NavArgsLazy resolves this on first access, so a missing arguments Bundle throws
     * IllegalStateException only when args is first read, here in onViewCreated.
     */
    val args: ServiceStatusWorkOrderAdditionalDetailsFragmentArgs by NavArgsLazy(ServiceStatusWorkOrderAdditionalDetailsFragmentArgs::class) {
        arguments ?: throw IllegalStateException(StringDecryptor.decrypt("", "") + this + StringDecryptor.decrypt("", ""))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ServiceStatusWorkOrderAdditionalDetailsFragmentBinding.inflate(inflater)
        // Lets data-binding expressions in the layout observe LiveData against this fragment's
        // lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.workOrderItemDetails.itemNameView.text = args.mpiService.name

        // With no imageUrl the image view is hidden and nothing is loaded; with one, the loader's
        // request gets a Lottie placeholder and fitCenter scaling.
        args.mpiService.imageUrl?.let { imagePath ->
            binding.workOrderItemDetails.itemImageView.loadImage(imagePath) { val requestBuilder: RequestBuilder<Drawable> = this
                requestBuilder.placeholder(context.createLottieDrawable(R.raw.lottie_fsloaderv2, 0.5f))
                requestBuilder.fitCenter()

                // Hide the image when it fails to load
                requestBuilder.doOnLoadFailed { _, _, _, _ ->
                    binding.workOrderItemDetails.itemImageView.hide()
                }
            }
        } ?: binding.workOrderItemDetails.itemImageView.hide()

        binding.workOrderItemDetails.descriptionTextView.hide()
        binding.workOrderItemDetails.serviceAdvisorCommentsValueTextView.text = args.mpiService.serviceAdvisorComments
        binding.workOrderItemDetails.generalCommentsValueTextView.text = args.mpiService.comment
        binding.workOrderItemDetails.yourOriginalCommentsTextView.hide()
        binding.workOrderItemDetails.yourOriginalCommentsValueTextView.hide()
        binding.closeBtn.setOnClickListener { dismiss() }
    }

    /**
     * Styles the sheet with CustomBottomSheetDialog instead of the default bottom sheet theme.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
