package com.zaldetra.global.myuconnect.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.zaltetor.ui.FragmentContainer
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication
import kotlinx.coroutines.launch

/**
 * The dashboard's status widgets (fuel, tyres, health ... of the selected vehicle) with their
 * refresh: [refreshDashboard] asks the backend for the vehicle's status again; the refresh ends
 * when it answers or when MQTT reports the vehicle's deep refresh.
 */
class DashboardWidgetFragment : FragmentContainer.BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dashboard_widget, container, false)

    /** Reloads the selected vehicle's status (the dashboard's refresh button). */
    fun refreshDashboard() {
        val vin = sessionHandler().selectedVin()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                FcaApplication.vehicleRepository().refreshVehicleStatus(vin, vin)
            } finally {
                setDeepRefreshing(false)
            }
        }
    }

    companion object {
        /** A refresh of the vehicle's status (the dashboard's refresh button, a deep refresh) is running. */
        var isRefreshing = false

        /** MQTT's answer to a DEEPREFRESH command ends the refresh. */
        fun setDeepRefreshing(refreshing: Boolean) {
            isRefreshing = refreshing
        }
    }
}
