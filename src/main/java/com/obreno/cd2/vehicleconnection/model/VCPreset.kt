package com.obreno.cd2.vehicleconnection.model

/** A radio preset stored in the vehicle. The vehicle media module reads it from the head unit. */
data class VCPreset(
    val sid: Long?,
    val band: VCBand,
    val name: String?,
    val preset: Int,
    val frequency: Int?,
    val channel: String?,
    val serviceCount: Int,
    val serviceIndex: Int,
)
