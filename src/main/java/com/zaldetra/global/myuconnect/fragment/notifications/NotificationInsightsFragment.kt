/*
 * Shows the details of one notification and routes its button taps to a notification click
 * handler. onCreateView inflates the data-binding layout and hands it the view model and this
 * fragment. onViewCreated then picks the status icon from the view model's notification data. Taps
 * reach onButtonClicked, which passes them to a click listener that is built once, on first use,
 * from the view model's state at that moment.
 */
package com.zaldetra.global.myuconnect.fragment.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.alerts.util.NotificationClickListener
import app.zaltetor.ui.BaseFragment
import app.util.TextHelper
import app.util.setStatusIcon
import app.core.main.shared.vehicle.viewmodel.NotificationInsightsViewModel
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.databinding.FragmentNotificationInsightsBinding

class NotificationInsightsFragment : BaseFragment() {
    private val viewModel: NotificationInsightsViewModel by viewModels()
    /**
     * Built lazily on first access, so it sees the notification data, vehicle details and tray
     * flag as they are then, and later LiveData changes are not picked up. It is null when
     * notificationData() returns null, and taps then do nothing.
     */
    private val clickListener: NotificationClickListener? by lazy {
        viewModel.notificationData()?.let {
            NotificationClickListener(
                it,
                viewModel.notificationSource(),
                baseActivity,
                viewModel.vehicleDetailsLiveData.value as VehicleDetails?,
                viewModel.isFromTray() == true
            )
        }
    }

    /**
     * Assigned only in onCreateView, so reading it earlier throws.
     */
    private lateinit var binding: FragmentNotificationInsightsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentNotificationInsightsBinding.inflate(inflater, container, false)
            .also {
                binding = it
                // Ties LiveData-driven bindings to the view's lifecycle rather than the
                // fragment's, so updates stop once the view is destroyed.
                binding.lifecycleOwner = viewLifecycleOwner
                binding.viewModel = viewModel
                // Gives layout expressions access to this fragment's public members, such as
                // onButtonClicked.
                binding.fragment = this
            }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A valid notification id selects the icon; otherwise the in-app criticality does
        binding.notificationIcon.setStatusIcon(
            viewModel.notificationData()?.notification?.data?.notificationId?.takeIf { TextHelper.hasText(it) }
                ?: viewModel.notificationData()?.notification?.inApp?.criticality?.uppercase()
        )
    }

    fun onButtonClicked(v: View) {
        clickListener?.onClick(v)
    }
}
