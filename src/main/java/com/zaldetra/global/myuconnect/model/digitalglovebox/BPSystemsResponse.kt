package com.zaldetra.global.myuconnect.model.digitalglovebox

import java.io.Serializable

/** The head units (infotainment systems) the pairing guide knows for the vehicle. */
data class BPSystemsResponse(
    val systems: List<BPItem>? = null
) : Serializable

/** A head unit or a phone of the pairing guide. */
data class BPItem(
    val id: String? = null,
    val name: String? = null
) : Serializable
