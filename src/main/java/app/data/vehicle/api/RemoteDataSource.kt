package app.data.vehicle.api

import app.account.api.Result2
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.EcoCoachingSuggestions
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.GetBestOrLastTripV2
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.GetBestTripV2Response
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.GetTripsV2
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.GetTripsV2Body
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel.TripReportSummary
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel.TripReportSummarySettings
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel.TripReportV2
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel.TripReportV2Settings

/** What the backend serves: trip reports, their settings and summaries, eco coaching trips and tips. */
interface RemoteDataSource {
    suspend fun getTripReports(userId: String, vin: String): Result2<TripReportV2>?
    suspend fun getTripReportDetail(userId: String, vin: String, tripId: String): Result2<TripReportV2>?
    suspend fun getTripReportSummary(userId: String, vin: String): Result2<TripReportSummary>?
    suspend fun getTripReportSummaryRange(userId: String, vin: String, from: Long, to: Long, page: Int, offset: Int): Result2<TripReportSummary>?
    suspend fun getTripReportSummaryPeriod(userId: String, vin: String, from: Long, to: Long, page: Int, offset: Int): Result2<TripReportSummary>?
    suspend fun getTripReportSummaryAll(userId: String, vin: String, from: Long, to: Long, page: Int, offset: Int): Result2<TripReportSummary>?
    suspend fun getTripReportSummarySettings(userId: String, vin: String): Result2<TripReportSummarySettings>?
    suspend fun saveTripReportSettings(userId: String, vin: String, tripReportV2Settings: TripReportV2Settings): Result2<Any>?
    suspend fun saveTripReportSettingsForTrip(userId: String, vin: String, tripId: String, tripReportV2Settings: TripReportV2Settings): Result2<Any>?
    suspend fun getTripReportSettings(userId: String, vin: String, tripId: String): Result2<TripReportV2Settings>?
    suspend fun getDefaultTripReportSettings(userId: String, vin: String): Result2<TripReportV2Settings>?
    suspend fun saveTripReportSummarySettings(userId: String, vin: String, summarySettings: TripReportSummarySettings): Result2<Any>?
    suspend fun clearEcoCoaching(userId: String)
    suspend fun getBestOrLastTrip(userId: String, vin: String, bestOrLastTrip: GetBestOrLastTripV2): Result2<GetTripsV2>?
    suspend fun getTrips(userId: String, vin: String, trips: GetTripsV2Body): Result2<GetTripsV2>?
    suspend fun getBestTrip(userId: String, vin: String, bestOrLastTrip: GetBestOrLastTripV2): Result2<GetBestTripV2Response>?
    suspend fun getEcoCoachingSuggestions(userId: String, vin: String): Result2<EcoCoachingSuggestions>?
}
