package com.zaldetra.global.myuconnect.data.local

import java.io.Serializable

/** The valet alert: the vehicle leaves a circle of [radius] ([radiusUnits]) around where it was left. */
data class Valet(
    var identifier: String? = null,
    var name: String? = null,
    var active: Boolean? = null,
    var radius: Double? = null,
    var radiusUnits: String? = null,
    var status: String? = null
) : Serializable
