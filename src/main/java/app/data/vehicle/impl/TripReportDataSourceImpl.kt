/*
 * Splits trip report access between a local and a remote source. Observing or reading one stored
 * report, and reading or saving the report headers map, use the local source. Fetching reports,
 * summaries and settings, and saving settings, use the remote source. Every method forwards its
 * arguments in the same order and returns the source's result unchanged, including null.
 */
package app.data.vehicle.impl

import androidx.lifecycle.LiveData
import app.account.api.Result2
import app.data.vehicle.api.LocalDataSource
import app.data.vehicle.api.RemoteDataSource
import app.data.vehicle.api.TripReportDataSource
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel.TripReportSummary
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel.TripReportSummarySettings
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel.TripReportV2
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel.TripReportV2Settings
import java.util.HashMap

/**
 * Stateless apart from the two injected sources.
 */
class TripReportDataSourceImpl(private val localSource: LocalDataSource, private val remoteSource: RemoteDataSource) : TripReportDataSource {

    /**
     * Keyed by tripId alone, unlike the remote calls, which also need userId and vin.
     */
    override fun observeTripReport(tripId: String): LiveData<TripReportV2> = localSource.observeTripReport(tripId)

    /**
     * One-shot local read; yields null when the local source has no report for that trip.
     */
    override suspend fun getTripReport(tripId: String): TripReportV2? = localSource.getTripReport(tripId)

    /**
     * Remote fetch for the vehicle, wrapped in a nullable Result2.
     */
    override suspend fun getTripReports(userId: String, vin: String): Result2<TripReportV2>? = remoteSource.getTripReports(userId, vin)

    /**
     * Remote detail for one trip, scoped by user and vehicle.
     */
    override suspend fun getTripReportDetail(
        userId: String,
        vin: String,
        tripId: String
    ): Result2<TripReportV2>? = remoteSource.getTripReportDetail(userId, vin, tripId)

    /**
     * Takes no user or vehicle, so it returns whatever map the local source holds.
     */
    override suspend fun getTripReportHeaders(): HashMap<String, String>? = localSource.getTripReportHeaders()

    /**
     * Unbounded summary; the three variants below add a time window and paging.
     */
    override suspend fun getTripReportSummary(userId: String, vin: String): Result2<TripReportSummary>? = remoteSource.getTripReportSummary(userId, vin)

    /**
     * Range, Period and All take identical parameters but call different remote methods, so
     * choosing the variant chooses the endpoint behaviour.
     */
    override suspend fun getTripReportSummaryRange(
        userId: String,
        vin: String,
        from: Long,
        to: Long,
        page: Int,
        offset: Int
    ): Result2<TripReportSummary>? = remoteSource.getTripReportSummaryRange(userId, vin, from, to, page, offset)

    /**
     * Same arguments as the range call, forwarded in the same order.
     */
    override suspend fun getTripReportSummaryPeriod(
        userId: String,
        vin: String,
        from: Long,
        to: Long,
        page: Int,
        offset: Int
    ): Result2<TripReportSummary>? = remoteSource.getTripReportSummaryPeriod(userId, vin, from, to, page, offset)

    /**
     * Same signature again; from, to, page and offset are passed through without checks.
     */
    override suspend fun getTripReportSummaryAll(
        userId: String,
        vin: String,
        from: Long,
        to: Long,
        page: Int,
        offset: Int
    ): Result2<TripReportSummary>? = remoteSource.getTripReportSummaryAll(userId, vin, from, to, page, offset)

    /**
     * Summary settings, separate from the per-trip V2 settings below.
     */
    override suspend fun getTripReportSummarySettings(userId: String, vin: String): Result2<TripReportSummarySettings>? = remoteSource.getTripReportSummarySettings(userId, vin)

    /**
     * Saves settings at vehicle level; the per-trip save below adds tripId.
     */
    override suspend fun saveTripReportSettings(
        userId: String,
        vin: String,
        tripReportV2Settings: TripReportV2Settings
    ): Result2<Any>? = remoteSource.saveTripReportSettings(userId, vin, tripReportV2Settings)

    /**
     * Remote save scoped to one trip.
     */
    override suspend fun saveTripReportSettingsForTrip(
        userId: String,
        vin: String,
        tripId: String,
        tripReportV2Settings: TripReportV2Settings
    ): Result2<Any>? = remoteSource.saveTripReportSettingsForTrip(userId, vin, tripId, tripReportV2Settings)

    /**
     * Reads one trip's settings; getDefaultTripReportSettings below has no tripId.
     */
    override suspend fun getTripReportSettings(userId: String, vin: String, tripId: String): Result2<TripReportV2Settings>? = remoteSource.getTripReportSettings(userId, vin, tripId)

    override suspend fun getDefaultTripReportSettings(userId: String, vin: String): Result2<TripReportV2Settings>? = remoteSource.getDefaultTripReportSettings(userId, vin)

    /**
     * Local save; the headers map comes first and may be null, and it is passed on as is.
     */
    override suspend fun saveTripReportHeaders(vinToFieldsHash: HashMap<String, String>?, userId: String, vin: String) =
        localSource.saveTripReportHeaders(vinToFieldsHash, userId, vin)

    /**
     * Remote save whose success payload is typed Any.
     */
    override suspend fun saveTripReportSummarySettings(userId: String, vin: String, summarySettings: TripReportSummarySettings): Result2<Any>? =
        remoteSource.saveTripReportSummarySettings(userId, vin, summarySettings)
}
