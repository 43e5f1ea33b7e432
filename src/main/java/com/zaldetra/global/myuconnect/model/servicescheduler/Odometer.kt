package com.zaldetra.global.myuconnect.model.servicescheduler

/** The vehicle's odometer as the scheduler reads it. */
data class Odometer(
    val value: String? = null,
    val unit: String? = null
)
