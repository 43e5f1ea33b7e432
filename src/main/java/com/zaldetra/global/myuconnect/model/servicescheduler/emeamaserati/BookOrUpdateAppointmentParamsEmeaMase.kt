package com.zaldetra.global.myuconnect.model.servicescheduler.emeamaserati

/** What a booking (or its change) sends to the EMEA and Maserati schedulers. */
data class BookOrUpdateAppointmentParamsEmeaMase(
    val scheduledTime: Long? = null,
    val mileage: String? = null,
    val services: List<ServiceMaserati>? = null,
    val comment: String? = null
)
