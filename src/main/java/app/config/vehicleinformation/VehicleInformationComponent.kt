package app.config.vehicleinformation

import android.content.Context
import app.config.foundation.connectivity.BaseConnectivityService
import app.core.model.VehicleProfile

/**
 * The PIMS vehicle information ("PIMSVehicleInformation"): the profile of the signed-in user
 * (with the vehicle it is for) and the VIN the user entered, which its handlers read.
 */
class VehicleInformationComponent(context: Context) : BaseConnectivityService(context) {
    override var appName: String? = "PIMSVehicleInformation"
    override var version: String? = VehicleInformationBuildConfig.VERSION_NAME

    /** The VIN the user entered (null until then). */
    class VehicleInfo(var userVIN: String? = null)

    /** The signed-in user's profile, from the components' shared profile store. */
    inner class ProfileProvider {
        fun profile(): VehicleProfile? = sessionStore().currentSession()
    }

    private val info = VehicleInfo()
    private val profiles = ProfileProvider()

    fun profileProvider(): ProfileProvider = profiles

    fun vehicleInfo(): VehicleInfo = info
}
