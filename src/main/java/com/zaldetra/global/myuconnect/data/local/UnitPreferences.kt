package com.zaldetra.global.myuconnect.data.local

import java.util.Locale

/**
 * A user's units: the unit system (distances, speeds), the tyre pressure unit and the temperature
 * unit. Shared with the watch as JSON.
 */
data class UnitPreferences(
    val userId: String,
    var unitSystem: String = METRIC,
    var pressureUnit: String = BAR,
    var temperatureUnit: String = CELSIUS
) {
    /** The units of the user's [country] (ISO code): imperial units where they are the norm. */
    fun setUpWithCountry(country: String?): UnitPreferences {
        if (country?.uppercase(Locale.ROOT) in IMPERIAL_COUNTRIES) {
            unitSystem = IMPERIAL
            pressureUnit = PSI
            temperatureUnit = FAHRENHEIT
        } else {
            unitSystem = METRIC
            pressureUnit = BAR
            temperatureUnit = CELSIUS
        }
        return this
    }

    companion object {
        const val METRIC = "METRIC"
        const val IMPERIAL = "IMPERIAL"
        const val BAR = "BAR"
        const val PSI = "PSI"
        const val KPA = "KPA"
        const val CELSIUS = "CELSIUS"
        const val FAHRENHEIT = "FAHRENHEIT"

        /** Countries whose everyday units are miles, psi and degrees Fahrenheit. */
        private val IMPERIAL_COUNTRIES = setOf("US", "LR", "MM")
    }
}
