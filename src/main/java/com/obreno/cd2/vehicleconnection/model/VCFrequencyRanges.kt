package com.obreno.cd2.vehicleconnection.model

/** The radio frequency ranges the vehicle supports. The vehicle media module reads it from the head unit. */
data class VCFrequencyRanges(val ranges: List<VCFrequencyRange>)

/** The frequencies of one band: [min] to [max] in steps of [step] (kHz). */
data class VCFrequencyRange(val band: VCBand, val min: Int, val max: Int, val step: Int)

/** A radio band of the vehicle's tuner. */
enum class VCBand { FM, AM, DAB }
