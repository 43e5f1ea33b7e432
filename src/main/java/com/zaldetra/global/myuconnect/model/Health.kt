package com.zaldetra.global.myuconnect.model

import java.io.Serializable

/** A group of the vehicle health report (engine, brakes ...) with its items. */
data class Health(
    val healthFather: HealthFather,
    val healthItems: List<HealthItem>
) : Serializable

/** A group's heading: its [name] and the colour key of its worst state. */
data class HealthFather(
    val name: String?,
    val stringColor: String?
) : Serializable

/**
 * An item of the health report: its [name], the colour key of its state, what it means
 * ([description], shown by VehiclesHealthDescriptionActivity) and how critical it is.
 */
data class HealthItem(
    val name: String,
    val stringColor: String?,
    val description: String?,
    val criticalityType: String?
) : Serializable
