package com.zaldetra.global.myuconnect.model.servicestatus

import java.io.Serializable

/**
 * The NAFTA dealer system's service visit of a vehicle: its current step (a ServiceStatusGlobal name), work order,
 * the dealer, when it started and when it is expected to end, and the estimate of the inspection (expired: no longer open to review).
 */
data class GetVehicleDetailsResponse(
    val status: String? = null,
    val workOrderId: String? = null,
    val originalServices: List<OriginalService>? = null,
    val mpiDetails: MpiDetails? = null,
    val currency: String? = null,
    val dealerName: String? = null,
    val dealerPhone: String? = null,
    val eventTimeStamp: String? = null,
    val completedDateTime: String? = null,
    val estimateExpired: Boolean? = null
) : Serializable

/** The dealer's multi-point inspection: the services it recommends and the items it checked. */
data class MpiDetails(
    val mpiServices: List<MpiService>? = null,
    val inspectedItems: List<String>? = null
) : Serializable
