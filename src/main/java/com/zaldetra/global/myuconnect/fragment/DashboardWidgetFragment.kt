package com.zaldetra.global.myuconnect.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.widget.BaseWidget
import app.dashboard.widget.FuelLevelWidget
import app.dashboard.widget.HealthWidget
import app.dashboard.widget.OilLevelWidget
import app.dashboard.widget.TirePressureWidget
import app.ui.adapter.ColumnListAdapter
import app.vehicle.viewmodel.VehicleDashboardViewModel
import app.zaltetor.ui.FragmentContainer
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication
import kotlinx.coroutines.launch

/**
 * The dashboard's status widgets (health, fuel, tyres, oil of the selected vehicle), each shown
 * while VehicleDashboardViewModel has its data, with their refresh: [refreshDashboard] asks the
 * backend for the vehicle's status again; the refresh ends when it answers or when MQTT reports
 * the vehicle's deep refresh.
 */
class DashboardWidgetFragment : FragmentContainer.BaseFragment() {

    private val viewModel: VehicleDashboardViewModel by activityViewModels()
    private lateinit var adapter: ColumnListAdapter
    private val refresh = Observer<Any?> { showWidgets() }
    private val health by lazy { HealthWidget(requireActivity()).also { it.viewModel = viewModel } }
    private val fuel by lazy { FuelLevelWidget(requireActivity()).also { it.viewModel = viewModel } }
    private val tires by lazy { TirePressureWidget(requireActivity()).also { it.viewModel = viewModel } }
    private val oil by lazy { OilLevelWidget(requireActivity()).also { it.vehicleViewModel = viewModel } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dashboard_widget, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.widget_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = ColumnListAdapter(recyclerView, mutableListOf())
        recyclerView.adapter = adapter
        listOf(viewModel.vehicleDataReady, viewModel.fuelWarning, viewModel.tyreWarning, viewModel.oilWarning,
            viewModel.fuelState, viewModel.tyrePressureState, viewModel.oilLevelState, viewModel.vehicleHealthReport)
            .forEach { it.observe(viewLifecycleOwner, refresh) }
    }

    /** The widgets whose data is there, in the dashboard's order. */
    private fun showWidgets() {
        val widgets: List<BaseWidget> = listOfNotNull(
            health.takeIf { viewModel.vehicleDataReady.value == true },
            fuel.takeIf { viewModel.fuelWarning.value == true },
            tires.takeIf { viewModel.tyreWarning.value == true },
            oil.takeIf { viewModel.oilWarning.value == true }
        )
        oil.setOilLevel(viewModel.oilLevelState.value?.data)
        adapter.replaceItems(widgets)
    }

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
