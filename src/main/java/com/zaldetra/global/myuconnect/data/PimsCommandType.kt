package com.zaldetra.global.myuconnect.data

/** The kind of call to a PIMS vehicle that failed (PimsCommandException): reading its data or sending it a command. */
enum class PimsCommandType {
    FETCH_VEHICLE_DATA,
    SEND_COMMAND
}
