package com.zaldetra.global.myuconnect.model.servicescheduler

/** A maintenance operation of a plan; intervals name it by its index in the plan's services. */
data class MaintenanceServiceResponse(
    val description: String? = null
)
