package com.zaldetra.global.myuconnect.model.servicescheduler

/** What a booking (or its change) sends to the regional schedulers. */
data class BookOrUpdateAppointmentParams(
    val scheduledTime: Long? = null,
    val mileage: String? = null,
    val services: List<String>? = null,
    val advisorId: String? = null,
    val transportationOptionId: String? = null,
    val comment: String? = null
)
