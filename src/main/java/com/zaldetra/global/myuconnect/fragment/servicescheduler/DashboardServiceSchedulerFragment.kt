package com.zaldetra.global.myuconnect.fragment.servicescheduler

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.util.setVisible
import app.vehicle.viewmodel.ServiceSchedulerViewModel
import app.vehicle.viewmodel.ServiceSchedulerViewModel.ServiceSchedulerButton
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.ServiceAndMaintenanceActivity
import com.zaldetra.global.myuconnect.activity.ServiceAndMaintenanceEntryPoint
import com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity

/**
 * The dashboard's service card, shown while the vehicle's health report has critical alerts: their count, the
 * preferred dealer, and what the owner can do about them (ServiceSchedulerViewModel.buttonState): book a service,
 * go to the dealer (service and maintenance), or find a dealer (the map). Hidden when there is nothing to do.
 */
class DashboardServiceSchedulerFragment : BaseFragment() {

    private val viewModel by viewModels<ServiceSchedulerViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dashboard_service_scheduler, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val alerts = view.findViewById<TextView>(R.id.service_card_alerts_text_view)
        val dealer = view.findViewById<TextView>(R.id.service_card_dealer_text_view)
        val button = view.findViewById<TextView>(R.id.service_card_button)
        viewModel.healthReport.observe(viewLifecycleOwner) { }
        viewModel.criticalCount.observe(viewLifecycleOwner) { count ->
            alerts.text = resources.getQuantityString(R.plurals.p8_critical_alerts, count, count)
        }
        viewModel.dealer.observe(viewLifecycleOwner) { dealer.text = it?.name.orEmpty() }
        viewModel.buttonState.observe(viewLifecycleOwner) { state ->
            view.setVisible(state != null && state != ServiceSchedulerButton.NONE)
            button.setText(
                when (state) {
                    ServiceSchedulerButton.SCHEDULE_SERVICE -> R.string.p8_schedule_service
                    ServiceSchedulerButton.FIND_DEALER -> R.string.p8_find_dealer
                    else -> R.string.p8_go_to_dealer
                }
            )
            button.setOnClickListener { open(state) }
        }
    }

    private fun open(state: ServiceSchedulerButton?) {
        val context = requireContext()
        startActivity(
            when (state) {
                ServiceSchedulerButton.FIND_DEALER -> Intent(context, VehicleFinderMapActivity::class.java)
                ServiceSchedulerButton.SCHEDULE_SERVICE ->
                    ServiceAndMaintenanceActivity.newIntent(context, ServiceAndMaintenanceEntryPoint.MAINTENANCE_ACCESS)
                else -> ServiceAndMaintenanceActivity.newIntent(context, ServiceAndMaintenanceEntryPoint.EMPTY_ACCESS)
            }
        )
    }
}
