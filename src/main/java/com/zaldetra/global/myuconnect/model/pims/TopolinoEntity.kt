package com.zaldetra.global.myuconnect.model.pims

import com.zaldetra.global.myuconnect.model.VehicleResponse

/** The vehicle record of a light quadricycle ("Topolino") kept by the vehicle service: its [version] and data. */
data class TopolinoEntity(
    val version: Int = 0,
    val data: TopolinoData? = null
)

data class TopolinoData(
    var vehicle: VehicleResponse? = null,
    val spsVisibility: Boolean = false
)
