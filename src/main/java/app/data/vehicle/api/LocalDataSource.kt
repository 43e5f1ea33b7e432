package app.data.vehicle.api

import androidx.lifecycle.LiveData
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel.EcoCoachingV2
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel.TripReportV2
import java.util.HashMap

/** What the device keeps: trip reports, the trip report headers of each vehicle, eco coaching. */
interface LocalDataSource {
    fun observeTripReport(tripId: String): LiveData<TripReportV2>
    suspend fun getTripReport(tripId: String): TripReportV2?
    suspend fun getTripReportHeaders(): HashMap<String, String>?
    suspend fun saveTripReportHeaders(vinToFieldsHash: HashMap<String, String>?, userId: String, vin: String)
    fun getEcoCoaching(userId: String, vin: String): LiveData<EcoCoachingV2>
    fun getEcoCoachingForTrip(userId: String, vin: String, tripId: String): LiveData<EcoCoachingV2>
}
