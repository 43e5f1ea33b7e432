package com.zaldetra.global.myuconnect.model.servicescheduler

/** A row of the maintenance tips sheet: an ancillary's title or one of its services. */
data class Tip(val value: String, val type: TipType)
