package com.zaldetra.global.myuconnect.model.servicestatus

import app.util.TextHelper

/**
 * The steps of a service visit at the dealer, in order ([ACTION_REQUIRED]: the dealer waits for the
 * owner's approval of an estimate). [nameKey] and [descriptionKey] are the steps' label keys.
 */
enum class ServiceStatusGlobal(
    val isActionRequired: Boolean,
    private val nameKey: String,
    private val descriptionKey: String
) {
    CHECKED_IN(false, "SS_CHECKED_IN", "SS_CHECKED_IN_DESCRIPTION"),
    IN_PROGRESS(false, "SS_IN_PROGRESS", "SS_IN_PROGRESS_DESCRIPTION"),
    ACTION_REQUIRED(true, "SS_ACTION_REQUIRED", "SS_ACTION_REQUIRED_DESCRIPTION"),
    READY_FOR_PICKUP(false, "SS_READY_FOR_PICKUP", "SS_READY_FOR_PICKUP_DESCRIPTION"),
    PICKED_UP(false, "SS_PICKED_UP", "SS_PICKED_UP_DESCRIPTION");

    /** Every step, in order. */
    val allServicesList: List<ServiceStatusGlobal> get() = values().toList()

    /** The vehicle is back with its owner: the last step. */
    val isPickedUp: Boolean get() = this == PICKED_UP

    fun isFirst(): Boolean = ordinal == 0

    /** The first step, read as a property. */
    @get:JvmName("firstStep")
    val isFirst: Boolean get() = isFirst()

    /** The vehicle is ready: the steps from [READY_FOR_PICKUP] on. */
    val isComplete: Boolean get() = getServiceStatusProgress() == ServiceStatusProgress.COMPLETED

    /** The work order's details can be seen once the dealer works on the vehicle. */
    val isViewOrderDetailsVisible: Boolean get() = this != CHECKED_IN

    fun getServiceStatusProgress(): ServiceStatusProgress = when (this) {
        ACTION_REQUIRED -> ServiceStatusProgress.NEED_ACTION
        READY_FOR_PICKUP, PICKED_UP -> ServiceStatusProgress.COMPLETED
        else -> ServiceStatusProgress.IN_PROGRESS
    }

    fun localizeName(): String = TextHelper.localize(nameKey)

    fun localizeDescription(): String = TextHelper.localize(descriptionKey)
}

/** The step the NAFTA visit is at, or null when the vehicle has no visit under way. */
fun GetVehicleDetailsResponse.getNaftaServiceStatus(): ServiceStatusGlobal? =
    ServiceStatusGlobal.values().firstOrNull { it.name.equals(status?.trim(), ignoreCase = true) }
