package com.zaldetra.global.myuconnect.model.servicestatus

import java.io.Serializable

/** The NAFTA dealer system's service visit of a vehicle: its current step (a ServiceStatusGlobal name) and work order. */
data class GetVehicleDetailsResponse(
    val status: String? = null,
    val workOrderId: String? = null,
    val originalServices: List<OriginalService>? = null,
    val mpiServices: List<MpiService>? = null,
    val currency: String? = null
) : Serializable
