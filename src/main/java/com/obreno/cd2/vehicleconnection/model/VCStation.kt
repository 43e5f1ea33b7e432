package com.obreno.cd2.vehicleconnection.model

/** A radio station the vehicle receives. The vehicle media module reads it from the head unit. */
data class VCStation(
    val sid: Long?,
    val channel: String?,
    val frequency: Int?,
    val preset: Int,
    val name: String?,
    val programName: String?,
    val serviceCount: Int,
    val serviceIndex: Int,
    val used: Boolean,
    val band: VCBand,
)
