package com.zaldetra.global.myuconnect.model.servicescheduler.emeamaserati

/** State of an EMEA/Maserati appointment as the scheduler sends it (the constant's name). */
@Suppress("EnumEntryName")
enum class AppointmentStatus { requested, confirmed, cancelled, completed }
