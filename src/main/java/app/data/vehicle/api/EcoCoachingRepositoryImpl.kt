/*
 * Exposes eco-coaching data to callers by forwarding every call unchanged to the injected
 * EcoCoachingDataSource. Two reads return LiveData streams. The other calls suspend and return a
 * nullable Result2, which passes through as is. No state is kept here, so the data source decides
 * where each answer comes from.
 */
package app.data.vehicle.api

import androidx.lifecycle.LiveData
import app.account.api.Result2
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.EcoCoachingSuggestions
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.EcoCoachingV2
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.GetBestOrLastTripV2
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.GetBestTripV2Response
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.GetTripsV2
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.GetTripsV2Body

/**
 * Holds only the data source reference; swapping it changes every method's backing at once.
 */
class EcoCoachingRepositoryImpl(private val ecoCoachingDataSource: EcoCoachingDataSource) : EcoCoachingRepository {
    /**
     * Overall coaching for a user and vehicle, as a LiveData stream rather than a one-shot result.
     */
    override fun getEcoCoaching(
        userId: String,
        vin: String
    ): LiveData<EcoCoachingV2> = ecoCoachingDataSource.getEcoCoaching(userId, vin)

    /**
     * The same stream type, narrowed to one trip by tripId.
     */
    override fun getEcoCoachingForTrip(
        userId: String,
        vin: String,
        tripId: String
    ): LiveData<EcoCoachingV2> = ecoCoachingDataSource.getEcoCoachingForTrip(userId, vin, tripId)

    /**
     * The return type is inferred from the data source's method, so it changes if that method
     * changes.
     */
    override suspend fun clearEcoCoaching(userId: String) = ecoCoachingDataSource.clearEcoCoaching(userId)

    /**
     * Both this and getTrips return Result2<GetTripsV2>; they differ only in the request object
     * sent.
     */
    override suspend fun getBestOrLastTrip(
        userId: String,
        vin: String,
        bestOrLastTrip: GetBestOrLastTripV2
    ): Result2<GetTripsV2>? = ecoCoachingDataSource.getBestOrLastTrip(userId, vin, bestOrLastTrip)

    override suspend fun getTrips(
        userId: String,
        vin: String,
        trips: GetTripsV2Body
    ): Result2<GetTripsV2>? = ecoCoachingDataSource.getTrips(userId, vin, trips)

    /**
     * Takes the same GetBestOrLastTripV2 request as getBestOrLastTrip but yields the distinct
     * GetBestTripV2Response type.
     */
    override suspend fun getBestTrip(
        userId: String,
        vin: String,
        bestOrLastTrip: GetBestOrLastTripV2
    ): Result2<GetBestTripV2Response>? = ecoCoachingDataSource.getBestTrip(userId, vin, bestOrLastTrip)

    /**
     * A null return is passed on, not replaced with an empty result.
     */
    override suspend fun getEcoCoachingSuggestions(
        userId: String,
        vin: String
    ): Result2<EcoCoachingSuggestions>? = ecoCoachingDataSource.getEcoCoachingSuggestions(userId, vin)
}
