package app.data.vehicle.api

import androidx.lifecycle.LiveData
import app.account.api.Result2
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel.TripReportSummary
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel.TripReportSummarySettings
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel.TripReportV2
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel.TripReportV2Settings
import java.util.HashMap

/** Trip reports: kept reports and headers locally, the rest from the backend. */
interface TripReportDataSource {
    fun observeTripReport(tripId: String): LiveData<TripReportV2>
    suspend fun getTripReport(tripId: String): TripReportV2?
    suspend fun getTripReports(userId: String, vin: String): Result2<TripReportV2>?
    suspend fun getTripReportDetail(userId: String, vin: String, tripId: String): Result2<TripReportV2>?
    suspend fun getTripReportHeaders(): HashMap<String, String>?
    suspend fun getTripReportSummary(userId: String, vin: String): Result2<TripReportSummary>?
    suspend fun getTripReportSummaryRange(userId: String, vin: String, from: Long, to: Long, page: Int, offset: Int): Result2<TripReportSummary>?
    suspend fun getTripReportSummaryPeriod(userId: String, vin: String, from: Long, to: Long, page: Int, offset: Int): Result2<TripReportSummary>?
    suspend fun getTripReportSummaryAll(userId: String, vin: String, from: Long, to: Long, page: Int, offset: Int): Result2<TripReportSummary>?
    suspend fun getTripReportSummarySettings(userId: String, vin: String): Result2<TripReportSummarySettings>?
    suspend fun saveTripReportSettings(userId: String, vin: String, tripReportV2Settings: TripReportV2Settings): Result2<Any>?
    suspend fun saveTripReportSettingsForTrip(userId: String, vin: String, tripId: String, tripReportV2Settings: TripReportV2Settings): Result2<Any>?
    suspend fun getTripReportSettings(userId: String, vin: String, tripId: String): Result2<TripReportV2Settings>?
    suspend fun getDefaultTripReportSettings(userId: String, vin: String): Result2<TripReportV2Settings>?
    suspend fun saveTripReportHeaders(vinToFieldsHash: HashMap<String, String>?, userId: String, vin: String)
    suspend fun saveTripReportSummarySettings(userId: String, vin: String, summarySettings: TripReportSummarySettings): Result2<Any>?
}
