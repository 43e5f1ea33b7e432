package com.obreno.mmx.foundation.vehicleSession

import app.core.store.ProfileStore

/** What the vehicle answered to a request: its data, or why there is none. */
sealed class VehicleResponse {
    data class Success(val value: String?) : VehicleResponse()
    data class Failure(val cause: Any?) : VehicleResponse()
}

/** The profile of the vehicle the user's PIMS profile is for. */
class CarProfile(private val vin: String?) {
    fun getVin(): String? = vin
}

/** The vehicle data the components share. */
class CarData(private val profile: CarProfile?, val data: VehicleResponse?) {
    fun getVehicleProfile(): CarProfile? = profile
}

/** The vehicle session of the components: the connected VIN and what the vehicle last sent. */
interface IVehicleSessionManager {
    fun getConnectedVIN(): String?
    fun setConnectedVIN(vin: String?)
    fun setPrivacy(response: VehicleResponse)
    fun privacy(): VehicleResponse?
    fun setCarData(response: VehicleResponse)
    fun getCarData(): CarData
}

class VehicleSessionManager(private val profiles: ProfileStore = ProfileStore.shared) : IVehicleSessionManager {
    @Volatile private var connectedVin: String? = null
    @Volatile private var privacy: VehicleResponse? = null
    @Volatile private var carData: VehicleResponse? = null

    override fun getConnectedVIN() = connectedVin
    override fun setConnectedVIN(vin: String?) { connectedVin = vin }
    override fun setPrivacy(response: VehicleResponse) { privacy = response }
    override fun privacy() = privacy
    override fun setCarData(response: VehicleResponse) { carData = response }

    /** The car data, with the profile of the vehicle the signed-in user's PIMS profile names. */
    override fun getCarData() = CarData(CarProfile(profiles.currentSession()?.vehicleId), carData)

    companion object {
        @JvmStatic
        val shared = VehicleSessionManager()
    }
}
