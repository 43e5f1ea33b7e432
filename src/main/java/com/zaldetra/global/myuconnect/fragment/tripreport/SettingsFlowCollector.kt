/*
 * Collects pairs of a string and trip-report settings and, for each emitted pair, tells the
 * fragment's viewModel that settings changed.
 */
package com.zaldetra.global.myuconnect.fragment.tripreport

import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel
import kotlinx.coroutines.flow.FlowCollector

class SettingsFlowCollector(private val fragment: TripReportMapFragment) :
    FlowCollector<Pair<String, TripReportModel.TripReportV2Settings>> {

    override suspend fun emit(value: Pair<String, TripReportModel.TripReportV2Settings>) {
        handleSettings(value)
    }

    private suspend fun handleSettings(settings: Pair<String, TripReportModel.TripReportV2Settings>) {
        // Runs inside emit, so the collecting coroutine takes the next value only after this call
        // returns.
        fragment.viewModel.onSettingsChanged()
    }
}
