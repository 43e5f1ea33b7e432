/*
 * Turns a stream of vehicle connection events into status messages for subscribers. observeEvents
 * collects the flow and decides, per event, whether to record the VIN in the session manager and
 * publish. publishStatus merges the controller's vehicle information with a status field and
 * publishes it under one command name. Collection suspends the caller for as long as the flow
 * keeps emitting.
 */
package app.vehicle.connection

import app.config.foundation.command.CommandName
import app.config.foundation.core.logging.Logger
import app.config.foundation.messaging.subscription.SubscriptionManager
import app.vehicle.bluetooth.model.VehicleEvent
import app.vehicle.bluetooth.provider.ConnectionController
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import kotlinx.coroutines.flow.Flow

/**
 * Observes vehicle connection events and publishes the status changes
 */
class StatusPublisher(
    private val vcProvider: ConnectionController,
    private val subscriptionManager: SubscriptionManager,
    private val vehicleSessionManager: IVehicleSessionManager,
    private val connectionFlow: Flow<VehicleEvent>
)
{
    suspend fun observeEvents(vins: ArrayList<Pair<String, Boolean>>)
    {
        Logger.info("subscribedVins: $vins")

        connectionFlow.collect { event ->
            Logger.debug("event: $event")

            when (event) {
                is VehicleEvent.VehicleConnected -> {
                    // If a VIN appears more than once, only its first pair counts; an unlisted VIN
                    // gives null.
                    val isVinSubscribed = vins
                        .firstOrNull{ it.first == event.vehicle.vin }

                    Logger.debug("isVinSubscribed: $isVinSubscribed")

                    // Only a listed VIN flagged true updates the session and publishes; a false
                    // flag or an unknown VIN leaves both untouched.
                    if (isVinSubscribed?.second == true) {
                        // Set the connected VIN in the session manager
                        vehicleSessionManager.setConnectedVIN(event.vehicle.vin)
                        publishStatus("Connected")
                    }
                }
                is VehicleEvent.VehicleDisconnected -> {
                    // Disconnects are published without checking the VIN list.
                    publishStatus("Disconnected")
                }
                is VehicleEvent.VehicleError -> {
                    Logger.error("${event.error}")
                }
                else -> {}
            }
        }
    }

    private suspend fun publishStatus(status: String)
    {
        Logger.info("connectionStatus: $status")

        // The copy into a mutable map lets status be added, overwriting any status key the
        // controller already returned.
        val vehicleInformation = vcProvider.vehicleInfo()
            .toMutableMap()
            .also { it["status"] = status }

        Logger.debug("vehicleInformation: $vehicleInformation")

        subscriptionManager.publish(
            CommandName("pims.vehicle.connection"),
            vehicleInformation
        )
    }
}
