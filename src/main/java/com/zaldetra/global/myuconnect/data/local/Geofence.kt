package com.zaldetra.global.myuconnect.data.local

import java.io.Serializable

/**
 * A geofence alert: the vehicle crosses ([breachType]) an area of [shape], a circle ([center], [radius] in
 * [radiusUnits]) or a corridor along [path] ([bufferDistance] wide), during its [schedule].
 */
data class Geofence(
    var identifier: String? = null,
    var name: String? = null,
    var active: Boolean = false,
    var shape: String = "",
    var breachType: String? = null,
    var center: Center? = null,
    var radius: Double? = null,
    var radiusUnits: String? = null,
    var path: ArrayList<Path>? = null,
    var bufferDistance: Double? = null,
    var polygonArea: Double? = null,
    var schedule: ArrayList<Schedule> = arrayListOf()
) : Serializable
