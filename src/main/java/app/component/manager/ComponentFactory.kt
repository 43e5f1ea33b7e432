/*
 * Maps a component name from configuration to a newly built connectivity service bound to the app
 * context, or to null when the name is unknown.
 */
package app.component.manager

import android.content.Context
import app.auth.api.BasicAuthController
import app.config.foundation.connectivity.BaseConnectivityService
import app.config.foundation.core.logging.Logger
import app.config.o2x.ConnectionSession
import app.config.tokenmanager.TokenManagerComponent
import app.config.vehicleinformation.VehicleInformationComponent
import app.config.vehiclemedia.MediaModule
import app.vehicle.bluetooth.BluetoothConnectivity

/**
 * ComponentProvider provide the capability to provide a component based on the name
 */
internal class ComponentFactory(private val appContext: Context) : ProviderLookup {
    /**
     * Builds a new instance on every call, so looking up the same name twice yields two separate
     * services.
     */
    override fun findProvider(name: String): BaseConnectivityService? {
        Logger.debug("name: $name")

        // Matching is exact and case-sensitive; any other name returns null, which
        // ComponentManager reports as a component-not-loaded error.
        return when (name) {
            "PIMSO2X" -> ConnectionSession(appContext)
            "PIMSVehicleInformation" -> VehicleInformationComponent(appContext)
            "PIMSBasicAuthentication" -> BasicAuthController(appContext)
            "PIMSTokenManager" -> TokenManagerComponent(appContext)
            "PIMSVehicleMedia" -> MediaModule(appContext)
            "PIMSBTConnectivity" -> BluetoothConnectivity(appContext)
            else -> null
        }
    }
}
