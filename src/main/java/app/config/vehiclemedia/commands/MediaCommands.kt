package app.config.vehiclemedia.commands

import app.config.foundation.command.CommandName

/** The apis of the vehicle media component ("PIMSVehicleMedia"). */
object MediaCommands {
    /** The radio settings of the vehicle and of the profile, and their sync. */
    fun defaultCommand() = CommandName("pims.vehicle.media")

    /** Setting the vehicle's radio settings, and its tuner's ranges. */
    fun settingsCommand() = CommandName("pims.vehicle.media.settings")

    /** The profile's saved radio settings: kept in step with the vehicle, or cleared. */
    fun secondaryCommand() = CommandName("pims.vehicle.media.store")
}
