package app.time.range

import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel

/** The driving statistics of the selected period on the trip report tab. */
sealed class ReportStats {
    object Loading : ReportStats()
    object Unavailable : ReportStats()
    data class Available(val tripReportDriveData: TripReportModel.TripReportTime) : ReportStats()
}
