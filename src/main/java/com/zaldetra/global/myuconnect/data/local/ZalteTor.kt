package com.zaldetra.global.myuconnect.data.local

import java.io.Serializable

/**
 * The drive alerts of a vehicle (Gson model of the drive alert configuration): speed, curfew and
 * geofence alerts and the valet alert. [timestamp] is null while the vehicle is in privacy mode;
 * [pinAuth] carries the PIN when the configuration is saved.
 */
data class ZalteTor(
    var speed: ArrayList<Speed>? = null,
    var curfew: ArrayList<Curfew>? = null,
    var geofence: ArrayList<Geofence>? = null,
    var valet: Valet? = null,
    var timestamp: Long? = null,
    var pinAuth: String? = null
) : Serializable
