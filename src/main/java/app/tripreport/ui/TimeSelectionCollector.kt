package app.tripreport.ui

import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel

/**
 * Updates the UI for the selected trip report time; unavailable state when no data.
 */
class TimeSelectionCollector(
    private val fragment: TripReportFragment,
) {
    suspend operator fun invoke(time: TripReportModel.TripReportTime?) {
        if (time != null) {
            fragment.bindTripReport(time)
        } else {
            fragment.showUnavailableData()
        }
    }
}
