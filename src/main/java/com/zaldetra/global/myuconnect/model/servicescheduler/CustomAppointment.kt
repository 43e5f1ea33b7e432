package com.zaldetra.global.myuconnect.model.servicescheduler

/** An appointment as the scheduler answers it for one vehicle, with its details. */
data class CustomAppointment(
    val appointmentId: String? = null,
    val vehicleId: String? = null,
    val dealerId: String? = null,
    val status: String? = null,
    val details: Appointment? = null
)
