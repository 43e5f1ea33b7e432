package app.data.vehicle.api

import androidx.lifecycle.LiveData
import app.account.api.Result2
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.EcoCoachingSuggestions
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.EcoCoachingV2
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.GetBestOrLastTripV2
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.GetBestTripV2Response
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.GetTripsV2
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.GetTripsV2Body

/** Where eco coaching data comes from (kept eco coaching locally, trips and tips remotely). */
interface EcoCoachingDataSource {
    fun getEcoCoaching(userId: String, vin: String): LiveData<EcoCoachingV2>
    fun getEcoCoachingForTrip(userId: String, vin: String, tripId: String): LiveData<EcoCoachingV2>
    suspend fun clearEcoCoaching(userId: String)
    suspend fun getBestOrLastTrip(userId: String, vin: String, bestOrLastTrip: GetBestOrLastTripV2): Result2<GetTripsV2>?
    suspend fun getTrips(userId: String, vin: String, trips: GetTripsV2Body): Result2<GetTripsV2>?
    suspend fun getBestTrip(userId: String, vin: String, bestOrLastTrip: GetBestOrLastTripV2): Result2<GetBestTripV2Response>?
    suspend fun getEcoCoachingSuggestions(userId: String, vin: String): Result2<EcoCoachingSuggestions>?
}

/** The eco coaching data the screens use; same members as its data source. */
interface EcoCoachingRepository : EcoCoachingDataSource
