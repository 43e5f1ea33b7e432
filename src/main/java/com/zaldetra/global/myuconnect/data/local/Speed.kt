package com.zaldetra.global.myuconnect.data.local

import java.io.Serializable

/** A speed alert: above [thresholdAbsolute] (in [unitOfMeasure]) during its [schedule]. */
data class Speed(
    var identifier: String? = null,
    var name: String? = null,
    var active: Boolean = false,
    var thresholdAbsolute: Int = 0,
    var unitOfMeasure: String? = null,
    var schedule: ArrayList<Schedule> = arrayListOf()
) : Serializable
