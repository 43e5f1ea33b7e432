/*
 * A screen shown for an expired estimate quote. It fills in the dealer's name and phone from the
 * current vehicleDetails value of the activity-scoped ServiceStatusViewModel. Tapping the phone
 * text or the call button dials the dealer, and the host activity's toolbar title is set to a
 * localized string.
 */
package com.zaldetra.global.myuconnect.fragment.servicestatus

import app.alerts.util.PermissionUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.alerts.util.DateFormatter
import app.zaltetor.ui.FragmentContainer.BaseFragment
import app.util.TextHelper
import app.util.ViewUtils
import app.vehicle.viewmodel.ServiceStatusViewModel
import com.zaldetra.global.myuconnect.activity.ServiceStatusActivity
import com.zaldetra.global.myuconnect.databinding.ServiceStatusEstimateQuoteExpiredFragmentBinding

class ServiceStatusEstimateQuoteExpiredFragment : BaseFragment() {
    private lateinit var binding: ServiceStatusEstimateQuoteExpiredFragmentBinding
    private val viewModel: ServiceStatusViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ServiceStatusEstimateQuoteExpiredFragmentBinding.inflate(inflater)
        binding.lifecycleOwner = this@ServiceStatusEstimateQuoteExpiredFragment
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the current value once instead of observing it, so later changes to vehicleDetails
        // do not refresh this screen.
        binding.dealerName.text = viewModel.vehicleDetails.value?.dealerName
        // A null vehicleDetails or a null dealerPhone becomes "", which hides both the phone text
        // and the call button.
        val dealerPhoneNumber = viewModel.vehicleDetails.value?.dealerPhone ?: ""
        binding.dealerPhone.apply {
            ViewUtils.setGone(this, dealerPhoneNumber.isEmpty())
            ViewUtils.setStyledText(this, dealerPhoneNumber, "Generic_H5_Android_link")
            setOnClickListener { PermissionUtils.callNumber(dealerPhoneNumber) }
        }
        binding.callServiceAdvisorBtn.apply {
            ViewUtils.setGone(this, dealerPhoneNumber.isEmpty())
            this.setOnClickListener {
                PermissionUtils.callNumber(dealerPhoneNumber)
            }
        }
        // The cast throws ClassCastException unless the host activity is a ServiceStatusActivity.
        val serviceStatusActivity = baseActivity as ServiceStatusActivity
        serviceStatusActivity.setToolBarTitle(TextHelper.localize("SS_47"))
    }

}
