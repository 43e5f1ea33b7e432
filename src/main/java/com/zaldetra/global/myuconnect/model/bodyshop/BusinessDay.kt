package com.zaldetra.global.myuconnect.model.bodyshop

import com.zaldetra.global.myuconnect.model.dealer.OpeningHours

/** One day of a body shop's week: its index from Monday (0), its shown name and its hours. */
data class BusinessDay(
    val dayId: Int,
    var dayName: String,
    val openHours: OpeningHours? = null
)
