package com.obreno.cd2.vehicleconnection.model

/** The radio settings of the vehicle; a null flag is left as the vehicle has it. */
data class VCMediaSettings(
    val serviceAnnouncements: Boolean?,
    val sourceHandover: Boolean?,
    val trafficAnnouncements: Boolean?,
    val alternativeFrequency: Boolean?,
)
