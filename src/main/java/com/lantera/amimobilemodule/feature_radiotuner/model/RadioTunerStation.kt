package com.lantera.amimobilemodule.feature_radiotuner.model

/**
 * A station of the car's tuner. [frequency] is in kHz; [sid] is the RDS PI code (FM) or the DAB
 * service id; [preset] is the favourite slot, -1 when it is not a favourite. A DAB station that
 * is also on FM carries that FM frequency in [linkedFmFrequency].
 */
data class RadioTunerStation(
    val sid: Long?,
    val name: String?,
    val frequency: Int,
    val band: RadioTunerBand,
    val preset: Int,
    val channelName: String? = null,
    val linkedFmFrequency: Int? = null,
) {
    /** The service id, or the frequency for a station without one. */
    fun uniqueIdentifier(): Long = sid ?: frequency.toLong()

    /** Same band and the same service id, or the same frequency when either has no id. */
    fun isLooseEqual(other: RadioTunerStation?): Boolean {
        if (other == null || band != other.band) return false
        return if (sid != null && other.sid != null) sid == other.sid else frequency == other.frequency
    }

    /** The FM counterpart of a DAB station, or null when it has none. */
    fun toFmAmRadioTuner(): RadioTunerStation? {
        if (band != RadioTunerBand.DAB && band != RadioTunerBand.BAND_DAB) return null
        val fm = linkedFmFrequency ?: return null
        return RadioTunerStation(sid, name, fm, RadioTunerBand.FM, -1)
    }
}
