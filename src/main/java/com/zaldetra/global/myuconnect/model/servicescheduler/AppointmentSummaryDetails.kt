package com.zaldetra.global.myuconnect.model.servicescheduler

/** What the chosen services cost together, before booking. */
data class AppointmentSummaryDetails(
    val services: List<Service>? = null,
    val totalPrice: Double? = null,
    val currency: String? = null
)
