package com.zaldetra.global.myuconnect.model.servicescheduler

/** A service appointment at a dealer; [scheduledTime] in epoch milliseconds, [reminders] the reminder offsets. */
data class Appointment(
    val appointmentId: String? = null,
    val departmentId: String? = null,
    val scheduledTime: String = "0",
    val status: String? = null,
    val mileage: String? = null,
    val reminders: List<String>? = null
)
