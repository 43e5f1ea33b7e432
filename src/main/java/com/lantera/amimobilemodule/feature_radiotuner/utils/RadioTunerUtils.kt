package com.lantera.amimobilemodule.feature_radiotuner.utils

import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerBand
import java.util.Locale

/** A frequency in kHz as MHz. */
fun Int.getMhz(): Double = this / 1000.0

object RadioTunerUtils {
    /** FM in MHz with [decimals] decimals ("101.50"); the other bands in kHz ("1008"). */
    fun frequencyToString(frequency: Int, band: RadioTunerBand, decimals: Int): String =
        when (band) {
            RadioTunerBand.FM -> String.format(Locale.US, "%.${decimals}f", frequency.getMhz())
            else -> frequency.toString()
        }
}
