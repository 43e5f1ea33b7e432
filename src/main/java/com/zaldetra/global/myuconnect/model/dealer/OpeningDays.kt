package com.zaldetra.global.myuconnect.model.dealer

import java.io.Serializable

/** A dealer's opening hours for each day of the week. */
data class OpeningDays(
    val monday: OpeningHours? = null,
    val tuesday: OpeningHours? = null,
    val wednesday: OpeningHours? = null,
    val thursday: OpeningHours? = null,
    val friday: OpeningHours? = null,
    val saturday: OpeningHours? = null,
    val sunday: OpeningHours? = null
) : Serializable
