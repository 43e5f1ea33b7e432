package com.zaldetra.global.myuconnect.model

/** Telematics unit types; [value] is the code the backend sends in Vehicle.tcuType. */
enum class TcuType {
    NON_CONNECTED, BSRF_VEHICLES_BRIMENO, RTBM_VEHICLES_BRIMENO;

    val value: String
        get() = name
}
