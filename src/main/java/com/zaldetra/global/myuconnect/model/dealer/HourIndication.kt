package com.zaldetra.global.myuconnect.model.dealer

import java.io.Serializable

/** A dealer's opening or closing time: "hh:mm" on a 12-hour clock, and its half of the day. */
data class HourIndication(
    val time: String? = null,
    val ampm: AmPm? = null
) : Serializable
