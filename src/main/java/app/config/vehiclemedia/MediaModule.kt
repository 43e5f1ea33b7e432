/*
 * Sets up the connectivity service for the "media" category by registering eight handlers with the
 * request router when it is constructed. Each registration pairs a handler with a command and an
 * API group. Every group is used twice, with two different commands, so the command is what tells
 * the two handlers of a group apart. The handlers that take arguments share one coroutine scope
 * and one `MediaDataProvider`, so any state the provider holds is visible to all of them.
 */
package app.config.vehiclemedia

import android.content.Context
import app.config.ConnectionState
import app.config.foundation.connectivity.BaseConnectivityService
import app.config.foundation.command.ApiGroup
import app.config.vehiclemedia.commands.MediaCommands
import app.config.vehiclemedia.data.MediaDataProvider
import app.config.vehiclemedia.settings.MediaProfileSync
import vehicle.media.settings.MediaSettingsHandler
import app.config.vehiclemedia.settings.MediaSettingsLoader
import app.config.vehiclemedia.settings.MediaSettingsReset
import app.config.vehiclemedia.settings.MediaSettingsUpdater
import app.config.vehiclemedia.settings.MediaStateListener
import app.config.vehiclemedia.settings.MediaUpdateHandler
import app.config.vehiclemedia.settings.MediaVehicleSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class MediaModule(context: Context) : BaseConnectivityService(context) {
    /**
     * Overrides the base service's identity values, which are declared nullable and mutable there.
     */
    override var category: String? = "media"
    override var appName: String? = "PIMSVehicleMedia"
    override var version: String? = "1.0.18"

    /**
     * Main-dispatcher scope shared by the listener, profile sync and settings updater. Because it
     * uses a plain `Job` rather than a `SupervisorJob`, an uncaught failure in one child cancels
     * the whole scope and its other children.
     */
    val scope = CoroutineScope(Dispatchers.Main + Job())

    init {
        // one data provider shared by all registered handlers
        val dataProvider = MediaDataProvider(connectivity = ConnectionState)
        requestRouter().register(
            MediaStateListener(
                scope,
                dataProvider
            ),
            MediaCommands.defaultCommand(),
            ApiGroup.Media.DEFAULT
        )
        requestRouter().register(
            MediaSettingsLoader(),
            MediaCommands.defaultCommand(),
            ApiGroup.Settings.DEFAULT
        )
        requestRouter().register(
            MediaVehicleSync(dataProvider),
            MediaCommands.defaultCommand(),
            ApiGroup.Vehicle.DEFAULT
        )
        requestRouter().register(
            MediaProfileSync(scope,dataProvider),
            MediaCommands.defaultCommand(),
            ApiGroup.Profile.DEFAULT
        )
        // Same Vehicle group as `MediaVehicleSync`, but keyed by the settings command.
        requestRouter().register(
            MediaUpdateHandler(dataProvider),
            MediaCommands.settingsCommand(),
            ApiGroup.Vehicle.DEFAULT
        )
        requestRouter().register(
            MediaSettingsHandler(dataProvider),
            MediaCommands.settingsCommand(),
            ApiGroup.Profile.DEFAULT
        )
        // The secondary command covers Media and Settings, mirroring the default-command
        // registrations for those groups.
        requestRouter().register(
            MediaSettingsUpdater(scope,dataProvider),
            MediaCommands.secondaryCommand(),
            ApiGroup.Media.DEFAULT
        )
        requestRouter().register(
            MediaSettingsReset(),
            MediaCommands.secondaryCommand(),
            ApiGroup.Settings.DEFAULT
        )
    }
}
