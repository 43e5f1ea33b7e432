package com.zaldetra.global.myuconnect.model.digitalglovebox

import java.io.Serializable

/** The phones the pairing guide knows for the chosen head unit. */
data class BPDevicesResponse(
    val devices: List<BPItem>? = null
) : Serializable
