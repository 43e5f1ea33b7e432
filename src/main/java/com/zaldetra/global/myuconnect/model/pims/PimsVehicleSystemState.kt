package com.zaldetra.global.myuconnect.model.pims

/** System states a PIMS vehicle reports; [state] is the code it sends. */
enum class PimsVehicleSystemState {
    POWERDOWN;

    val state: String
        get() = name
}
