package com.zaldetra.global.myuconnect.model.servicescheduler

/** A service the scheduler offers for booking. */
data class Service(
    val id: String? = null,
    val name: String? = null,
    val price: Double? = null
)
