/*
 * Routes eco-coaching requests to one of two sources. The two LiveData reads come from the local
 * source. Clearing and the suspend queries go to the remote source. The arguments and the nullable
 * results pass through untouched, and the class adds no caching, merging or error handling.
 */
package app.data.vehicle.impl

import androidx.lifecycle.LiveData
import app.account.api.Result2
import app.data.vehicle.api.EcoCoachingDataSource
import app.data.vehicle.api.LocalDataSource
import app.data.vehicle.api.RemoteDataSource
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.EcoCoachingSuggestions
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.EcoCoachingV2
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.GetBestOrLastTripV2
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.GetBestTripV2Response
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.GetTripsV2
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.GetTripsV2Body

/**
 * Holds both sources but never combines them: each method uses exactly one.
 */
class EcoCoachingDataSourceImpl(private val localSource: LocalDataSource, private val remoteSource: RemoteDataSource) : EcoCoachingDataSource {

    /**
     * Served locally, so observers see whatever the local source emits rather than a fresh network
     * fetch.
     */
    override fun getEcoCoaching(
        userId: String,
        vin: String
    ): LiveData<EcoCoachingV2> = localSource.getEcoCoaching(userId, vin)

    /**
     * Also local, filtered by tripId in addition to user and vehicle.
     */
    override fun getEcoCoachingForTrip(
        userId: String,
        vin: String,
        tripId: String
    ): LiveData<EcoCoachingV2> = localSource.getEcoCoachingForTrip(userId, vin, tripId)

    /**
     * Clearing goes to the remote source, not the local one that backs the two LiveData reads
     * above.
     */
    override suspend fun clearEcoCoaching(userId: String) = remoteSource.clearEcoCoaching(userId)

    /**
     * Remote call; a null or failed Result2 reaches the caller unchanged.
     */
    override suspend fun getBestOrLastTrip(
        userId: String,
        vin: String,
        bestOrLastTrip: GetBestOrLastTripV2
    ): Result2<GetTripsV2>? = remoteSource.getBestOrLastTrip(userId, vin, bestOrLastTrip)

    /**
     * Remote paged or filtered trip list, shaped by the GetTripsV2Body passed in.
     */
    override suspend fun getTrips(
        userId: String,
        vin: String,
        trips: GetTripsV2Body
    ): Result2<GetTripsV2>? = remoteSource.getTrips(userId, vin, trips)

    /**
     * Remote call returning the dedicated best-trip response type.
     */
    override suspend fun getBestTrip(
        userId: String,
        vin: String,
        bestOrLastTrip: GetBestOrLastTripV2
    ): Result2<GetBestTripV2Response>? = remoteSource.getBestTrip(userId, vin, bestOrLastTrip)

    /**
     * Remote call; the suggestions are not stored locally here.
     */
    override suspend fun getEcoCoachingSuggestions(
        userId: String,
        vin: String
    ): Result2<EcoCoachingSuggestions>? = remoteSource.getEcoCoachingSuggestions(userId, vin)
}
