package com.zaldetra.global.myuconnect.model.servicestatus.emea

import java.io.Serializable

/** The EMEA dealer system's service visit of a vehicle: its status code (the step's position, from 1). */
data class ServiceStatusEmeaDetails(
    val statusCode: String? = null,
    val workOrderId: String? = null
) : Serializable
