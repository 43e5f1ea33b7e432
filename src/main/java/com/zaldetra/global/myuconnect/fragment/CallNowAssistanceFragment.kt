/*
 * Shows a call-assistance screen for the notification held in the activity-scoped
 * NotificationViewModel. onCreateView inflates the data-binding layout and gives it the view model
 * and this fragment. onViewCreated then observes the header title, which picks the vehicle image,
 * and sets the alert icon. Every later method uses binding, so onCreateView must have run first.
 */
package com.zaldetra.global.myuconnect.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import app.core.mobile.common.helper.dialPhone
import app.alerts.util.loadAttributeDrawable
import app.util.BiometricHelper
import app.util.isAnyKnownValue
import app.util.loadImage
import app.core.mobile.common.extensions.setAlertIcon
import app.vehicle.viewmodel.NotificationViewModel
import app.zaltetor.ui.FragmentContainer

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.databinding.FragmentCallNowAssistanceBinding
import com.zaldetra.global.myuconnect.model.graphic.GraphicEntityAttribute
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class CallNowAssistanceFragment : FragmentContainer.BaseFragment() {
    /**
     * activityViewModels shares one instance with the host activity, so the notification set
     * elsewhere is visible here.
     */
    val viewModel: NotificationViewModel by activityViewModels()
    lateinit var binding: FragmentCallNowAssistanceBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCallNowAssistanceBinding.inflate(inflater, container, false).apply {
            viewModel = this@CallNowAssistanceFragment.viewModel
            fragment = this@CallNowAssistanceFragment
            // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
            lifecycleOwner = this@CallNowAssistanceFragment
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeHeaderTitle()
        // Use the notification id when it is recognised, otherwise fall back to the in-app criticality
        binding.callNowAlertIcon.setAlertIcon(
            viewModel.notification?.data?.notificationId
                ?.takeIf { isAnyKnownValue(it) }
                ?: viewModel.notification?.inApp?.criticality?.uppercase())
    }

    fun observeHeaderTitle() {
        // Tying the observer to viewLifecycleOwner stops callbacks once the view is destroyed, so
        // binding is not touched afterwards.
        viewModel.headerTitle.observe(viewLifecycleOwner) {
            this.bindVehicleImage(it)
        }
    }

    private fun bindVehicleImage(headerTitle: String?) {
        // A non-null title is used as the image source; null falls back to a brand icon tinted
        // with mainColor.
        if (headerTitle != null) {
            binding.callNowVehicleIv.loadImage(headerTitle)
        } else {
            val graphicEntityAttribute: GraphicEntityAttribute? =
                FcaApplication.brandGraphics.icons[StringDecryptor.decrypt("",
                    "")] as GraphicEntityAttribute?
            val drawable = loadAttributeDrawable(graphicEntityAttribute)
            // mutate keeps the tint off other users of the same drawable; a null drawable clears
            // the image view.
            drawable?.mutate()
                ?.setTint(BiometricHelper.getColor(requireContext(), R.color.mainColor))
            binding.callNowVehicleIv.setImageDrawable(drawable)
        }
    }

    fun callPhone() {
        // The phone is null when the notification or its data is missing, and is passed on
        // unchanged.
        dialPhone(viewModel.notification?.data?.phone)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
