package com.zaldetra.global.myuconnect.model.servicescheduler

import java.io.Serializable

/**
 * A record of the vehicle's service history: a dealer's service ([fcaService]) or one the owner
 * entered; [date] in epoch milliseconds, [odometer] as the backend sends it.
 */
data class ServiceHistoryItem(
    val id: String? = null,
    val date: Long = 0L,
    val odometer: String? = null,
    val fcaService: Boolean = false,
    val dealer: String? = null,
    val services: String? = null,
    val cost: String? = null,
    val provider: String? = null,
    val reference: String? = null,
    val remarks: String? = null
) : Serializable
