package com.zaldetra.global.myuconnect.model.tripreport

import java.util.Date

/** A driving event of a trip shown on the trip map (its marker's tag): where, when, and over what distance and time. */
data class DriveAlert(
    val type: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val time: Date? = null,
    val distance: Number? = null,
    val duration: Number? = null
)
