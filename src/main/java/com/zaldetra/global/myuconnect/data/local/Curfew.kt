package com.zaldetra.global.myuconnect.data.local

import java.io.Serializable

/** A curfew alert: the vehicle is driven during its [schedule]. */
data class Curfew(
    var identifier: String? = null,
    var name: String? = null,
    var active: Boolean = false,
    var schedule: ArrayList<Schedule> = arrayListOf()
) : Serializable
