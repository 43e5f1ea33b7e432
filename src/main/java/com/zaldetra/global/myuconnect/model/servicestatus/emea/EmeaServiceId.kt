package com.zaldetra.global.myuconnect.model.servicestatus.emea

import com.zaldetra.global.myuconnect.model.servicestatus.ServiceStatusGlobal

/** The step of an EMEA status code (the step's position, from 1), or null when the code names none. */
fun getEmeaServiceId(statusCode: String?): ServiceStatusGlobal? =
    statusCode?.trim()?.toIntOrNull()?.let { ServiceStatusGlobal.values().getOrNull(it - 1) }
