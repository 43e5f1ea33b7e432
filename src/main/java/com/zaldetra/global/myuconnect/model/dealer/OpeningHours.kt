package com.zaldetra.global.myuconnect.model.dealer

import java.io.Serializable

/** A dealer's hours on one day: closed, open round the clock, or from [open] to [close]. */
data class OpeningHours(
    val closed: Boolean? = null,
    val hour24: Boolean? = null,
    val open: HourIndication? = null,
    val close: HourIndication? = null
) : Serializable
