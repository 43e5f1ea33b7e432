package com.lantera.amimobilemodule.feature_radiotuner.model

import kotlin.math.abs

/** One logo of the station list: the station's country code, FM PI code and frequencies, DAB id. */
data class LogoStation(
    val mcc: String,
    val pi: String? = null,
    val frequenciesMhz: List<Double> = emptyList(),
    val dabSid: String? = null,
    val logoId: Long,
)

/** Finds a logo by country code and FM PI code (and frequency) or DAB service id (hex, lower case). */
class LogoStationLookup private constructor(
    private val byPi: Map<Pair<String, String>, List<LogoStation>>,
    private val byDabSid: Map<Pair<String, String>, LogoStation>,
) {
    /** The logo whose PI matches; with several, the one nearest to [frequencyMhz]. */
    fun findStationLogoForFmpi(mcc: String, piHex: String, frequencyMhz: Double): Long? {
        val candidates = byPi[mcc to piHex.lowercase()] ?: return null
        if (candidates.size == 1) return candidates.first().logoId
        return candidates.minByOrNull { station ->
            station.frequenciesMhz.minOfOrNull { abs(it - frequencyMhz) } ?: Double.MAX_VALUE
        }?.logoId
    }

    fun findStationLogoForDabsid(mcc: String, sidHex: String): Long? =
        byDabSid[mcc to sidHex.lowercase()]?.logoId

    companion object {
        /** Indexes the stations of the [mccCodes] countries only. */
        fun init(mccCodes: Iterable<String>, stations: List<LogoStation>): LogoStationLookup {
            val codes = mccCodes.toSet()
            val relevant = stations.filter { it.mcc in codes }
            return LogoStationLookup(
                relevant.filter { it.pi != null }.groupBy { it.mcc to it.pi!!.lowercase() },
                relevant.filter { it.dabSid != null }.associateBy { it.mcc to it.dabSid!!.lowercase() },
            )
        }
    }
}
