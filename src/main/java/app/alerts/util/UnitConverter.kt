/*
 * Converts measurement values between metric and imperial units and formats them as text, driven
 * by the user's stored unit system and pressure unit. Single-step arithmetic helpers feed the
 * larger routines. convertUnitValue matches a unit key and returns the formatted value untouched
 * when it already fits the active system. Otherwise it routes the value through distance,
 * reciprocal, 9/5 + 32, centimeter/meter or pressure arithmetic before formatValue renders it.
 * currentUnitSystem and currentPressureUnit look up the stored settings each time they are called,
 * and the shared preferences field serves both pressure lookup and resetPreferences.
 */
package app.alerts.util

import android.content.SharedPreferences
import app.locale2.LocaleUtils
import app.locale2.UnitSettings
import app.util.TextHelper
import app.secure.storage.getUnitPreference
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.UnitPreference
import com.zaldetra.global.myuconnect.model.utils.ValueUnit
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.pow

object UnitConverter {

/**
 * Multiplicative factors; each inverse helper below divides by the same constant, so a round trip
 * such as milesToKm(kmToMiles(x)) returns x up to floating-point error.
 */
const val KM_TO_MILES = 0.621371
const val METERS_TO_FEET = 3.28084
const val CM_TO_METERS = 0.01
/**
 * barToPsi divides by PSI_TO_BAR, so 2 bar gives about 29.0075, and kpaToPsi(200.0) also gives
 * about 29.0075.
 */
const val KPA_TO_PSI = 0.1450377377
const val PSI_TO_BAR = 0.0689475729
const val METERS_PER_MILE = 1609.0

/**
 * Converts only when currentUnitSystem() is IMPERIAL, reading the stored preference on every call;
 * 10.0 becomes 2.6417, and under METRIC the input comes back as is.
 */
fun toGallons(value: Double): Double {
    return when (currentUnitSystem()) {
        UnitSettings.UnitSystem.System.IMPERIAL -> value * 0.26417
        else -> value
    }
}

/**
 * Same pattern as toGallons with a factor of 2.35215, so 10.0 becomes 23.5215 under IMPERIAL.
 */
fun scaleFuelEconomy(value: Double): Double {
    return when (currentUnitSystem()) {
        UnitSettings.UnitSystem.System.IMPERIAL -> value * 2.35215
        else -> value
    }
}

/**
 * Delegates to kmToMiles under IMPERIAL only; 100.0 becomes 62.1371.
 */
fun toMiles(distance: Double): Double {
    return when (currentUnitSystem()) {
        UnitSettings.UnitSystem.System.IMPERIAL -> kmToMiles(distance)
        else -> distance
    }
}

/**
 * Truncates the input to Int before the integer arithmetic, so fractions are dropped at both
 * steps: 21.7 becomes 21, then 21 * 9 / 5 = 37, plus 32 gives 69.
 */
fun celsiusToFahrenheit(celsius: Double): Int {
    return (celsius.toInt() * 9 / 5 + 32)
}

/**
 * Integer arithmetic throughout, widened to Double only at the end: 70 gives 38 * 5 / 9 = 21,
 * returned as 21.0.
 */
fun fahrenheitToCelsius(fahrenheit: Int): Double {
    return ((fahrenheit - 32) * 5 / 9).toDouble()
}

fun kmToMiles(kilometers: Double): Double {
    return (kilometers * KM_TO_MILES)
}

/**
 * Multiplies by 3.78541 while litersToMiles divides by the same factor, so the two undo each
 * other.
 */
fun milesToLiters(miles: Double): Double {
    return (miles * 3.78541)
}

fun litersToMiles(liters: Double): Double {
    return (liters / 3.78541)
}

fun milesToKm(miles: Double): Double {
    return (miles / KM_TO_MILES)
}

fun metersToFeet(meters: Double): Double {
    return meters * METERS_TO_FEET
}

fun feetToMeters(feet: Double): Double {
    return feet / METERS_TO_FEET
}

fun metersToKilometers(meters: Double): Double {
    return (meters / 1000)
}

fun feetToMiles(feet: Double): Double {
    return (feet / 5280)
}

fun centimetersToMeters(cm: Double): Double {
    return cm * CM_TO_METERS
}

fun metersToCentimeters(m: Double): Double {
    return m / CM_TO_METERS
}

fun kpaToPsi(kpa: Double): Double {
    return kpa * KPA_TO_PSI
}

fun psiToKpa(psi: Double): Double {
    return psi / KPA_TO_PSI
}

fun barToPsi(bar: Double): Double {
    return bar / PSI_TO_BAR
}

fun psiToBar(psi: Double): Double {
    return psi * PSI_TO_BAR
}

/**
 * from picks the pair of conversions and to picks the direction: both true gives milesToKm, only
 * to gives kmToMiles, only from gives feetToMeters, neither gives metersToFeet. convertUnitValue
 * passes whether the active system is metric as from.
 */
fun convertDistance(value: Double, from: Boolean, to: Boolean): Double {
    return when {
        from && to -> milesToKm(value)
        !from && to -> kmToMiles(value)
        from && !to -> feetToMeters(value)
        else -> metersToFeet(value)
    }
}

fun formatToDouble(value: Double, unitKey: String, fromKm: Boolean? = null, format: String = StringDecryptor.decrypt("", "")): Double {
    return convertUnitValue(value, unitKey, fromKm, format = format)?.value?.replace(',','.')?.toDouble() ?: 0.0
}

/**
 * Returns null for empty input, for either of the two rejected keys with case ignored, and for any
 * exception from DecimalFormat.parse. parse reads from the start and may stop early, so text
 * trailing a number is ignored.
 */
fun parseDouble(value: String, format: String = StringDecryptor.decrypt("", ""), decimalFormatSymbols: DecimalFormatSymbols? = null): Double? {
    val formatter = decimalFormatSymbols?.let { DecimalFormat(format, it) } ?: DecimalFormat(format)
    return try {
        if(value.isNotEmpty() && !value.equals(StringDecryptor.decrypt("", ""), true) && !value.equals(StringDecryptor.decrypt("", ""), true)) formatter.parse(value)?.toDouble() else null
    } catch (ex: Exception) {
        null
    }
}

/**
 * Truncates toward zero through toInt, so a parsed -3.7 becomes -3; a null from parseDouble stays
 * null.
 */
fun parseInteger(value: String, format: String = StringDecryptor.decrypt("", ""), decimalFormatSymbols: DecimalFormatSymbols? = null): Int? {
    return parseDouble(value, format, decimalFormatSymbols)?.toInt()
}

/**
 * Without symbols the DecimalFormat uses the default locale's separators, unlike formatValue,
 * which always uses English ones.
 */
fun <T: Number> formatNumber(number: T, format: String = StringDecryptor.decrypt("", ""), decimalFormatSymbols: DecimalFormatSymbols? = null): String {
    val formatter = decimalFormatSymbols?.let { DecimalFormat(format, it) } ?: DecimalFormat(format)
    return formatter.format(number)
}

/**
 * Returns the formatted value with its original unit when no conversion applies, a converted
 * ValueUnit otherwise, or null when unit is null or a platform value has an unmatched unit. The
 * nullable flags are only starting points: a matched unit key can overwrite them, and for an
 * unmatched key they alone decide the path.
 */
fun convertUnitValue(value: Double?, unit: String?, isDistanceValue: Boolean? = null, convertToMetric: Boolean? = null, baseUnitIsMeters: Boolean? = null, baseUnitIsTwoDecimals: Boolean? = null, baseUnitIsKm: Boolean? = null, platformValue: Boolean = false, format: String = StringDecryptor.decrypt("", ""), unitSystem: UnitSettings.UnitSystem.System? = null): ValueUnit? {
    unit ?: return null
    // The market is read on every call, though only the final else path uses it.
    val market = FcaApplication.sessionHandler().market()
    // A null value counts as 0.0 here, but the reciprocal branch below reads value directly.
    val baseValue = value ?: 0.0
    // Unconverted but formatted; every early return hands this back.
    val result: ValueUnit = ValueUnit(formatValue(baseValue, format), unit)
    val defaultUnitSystem = currentUnitSystem()
    // An explicit unitSystem overrides the stored one, though currentUnitSystem() is still read
    // first.
    val unitSystem = unitSystem ?: defaultUnitSystem
    var isDistanceValue = isDistanceValue ?: false
    var convertToMetric = convertToMetric ?: true
    var baseUnitIsMeters = baseUnitIsMeters ?: false
    var baseUnitIsTwoDecimals = baseUnitIsTwoDecimals ?: false
    var baseUnitIsKm = baseUnitIsKm ?: false
    var platformValue = platformValue

    val unitSystemIsMetric = unitSystem == UnitSettings.UnitSystem.System.METRIC
    val unitSystemIsImperial = unitSystem == UnitSettings.UnitSystem.System.IMPERIAL

    // A value whose unit already belongs to the active unit system is returned unchanged
    when (unit.uppercase(Locale.ROOT)) {
        // Uppercasing both sides makes the match case-insensitive, and when takes the first
        // matching branch, so order decides for a key listed twice. The first six groups keep the
        // value under METRIC and the next six under IMPERIAL, each setting flags for conversion
        // otherwise.
        StringDecryptor.decrypt("", "").uppercase(Locale.ROOT),StringDecryptor.decrypt("", "").uppercase(Locale.ROOT) -> {
            if(unitSystemIsMetric) {
                return result
            }

            isDistanceValue = true
            convertToMetric = true
        }
        StringDecryptor.decrypt("", "").uppercase(Locale.ROOT),StringDecryptor.decrypt("", "").uppercase(Locale.ROOT) -> {
            if(unitSystemIsMetric) {
                return result
            }

            isDistanceValue = true
            convertToMetric = false
        }
        // These keys set baseUnitIsMeters without isDistanceValue, so unless the caller passed
        // isDistanceValue = true they reach the final else path, which does not read that flag.
        StringDecryptor.decrypt("", "").uppercase(Locale.ROOT),StringDecryptor.decrypt("", "").uppercase(Locale.ROOT) -> {
            if(unitSystemIsMetric) {
                return result
            }

            baseUnitIsMeters = true
        }
        StringDecryptor.decrypt("", "").uppercase(Locale.ROOT) -> {
            if(unitSystemIsMetric) {
                return result
            }

            baseUnitIsTwoDecimals = true
        }
        StringDecryptor.decrypt("", "").uppercase(Locale.ROOT) -> {
            if(unitSystemIsMetric) {
                return result
            }

            baseUnitIsKm = true
        }
        // No flags are set here, so outside METRIC the value takes the final else path with the
        // caller's flags.
        StringDecryptor.decrypt("", "").uppercase(Locale.ROOT) -> {
            if(unitSystemIsMetric) {
                return result
            }
        }
        StringDecryptor.decrypt("", "").uppercase(Locale.ROOT),StringDecryptor.decrypt("", "").uppercase(Locale.ROOT) -> {
            if(unitSystemIsImperial) {
                return result
            }

            isDistanceValue = true
            convertToMetric = true
        }
        StringDecryptor.decrypt("", "").uppercase(Locale.ROOT),StringDecryptor.decrypt("", "").uppercase(Locale.ROOT) -> {
            if(unitSystemIsImperial) {
                return result
            }

            isDistanceValue = true
            convertToMetric = false
        }
        StringDecryptor.decrypt("", "").uppercase(Locale.ROOT) -> {
            if(unitSystemIsImperial) {
                return result
            }

            baseUnitIsMeters = true
        }
        StringDecryptor.decrypt("", "").uppercase(Locale.ROOT) -> {
            if(unitSystemIsImperial) {
                return result
            }

            baseUnitIsTwoDecimals = true
        }
        StringDecryptor.decrypt("", "").uppercase(Locale.ROOT) -> {
            if(unitSystemIsImperial) {
                return result
            }

            baseUnitIsKm = true
        }
        StringDecryptor.decrypt("", "").uppercase(Locale.ROOT),StringDecryptor.decrypt("", "").uppercase(Locale.ROOT) -> {
            if(unitSystemIsImperial) {
                return result
            }
        }
        // platformValue sends the value to the 9/5 + 32 formulas in the final else path; the two
        // branches differ only in which system leaves it unchanged.
        StringDecryptor.decrypt("", "").uppercase(Locale.ROOT) -> {
            if(unitSystemIsMetric) {
                return result
            }

            platformValue = true
        }
        StringDecryptor.decrypt("", "").uppercase(Locale.ROOT) -> {
            if(unitSystemIsImperial) {
                return result
            }

            platformValue = true
        }
        // Units equal to the enum names are matched too; outside their own system they fall
        // through with the caller's flags.
        UnitSettings.UnitSystem.System.METRIC.name -> {
            if(unitSystemIsMetric) {
                return result
            }
        }
        UnitSettings.UnitSystem.System.IMPERIAL.name -> {
            if(unitSystemIsImperial) {
                return result
            }
        }
    }

    // Flags are tested in priority order: distance first, then the reciprocal formulas, then
    // platform, market and pressure handling.
    val resultValue = when {
        isDistanceValue -> {
            // Example: under IMPERIAL with convertToMetric true, convertDistance(10.0, false,
            // true) calls kmToMiles and gives 6.21371 before formatting; the label is picked by
            // baseUnitIsMeters, then convertToMetric, then the active system.
            convertDistance(baseValue, unitSystemIsMetric, convertToMetric).let { formatValue(it, format) }.let {
                when {
                    baseUnitIsMeters -> {
                        when {
                            unitSystemIsMetric -> ValueUnit(it, StringDecryptor.decrypt("", ""))
                            else -> ValueUnit(it, StringDecryptor.decrypt("", ""))
                        }
                    }
                    convertToMetric -> {
                        when {
                            unitSystemIsMetric -> ValueUnit(it, StringDecryptor.decrypt("", ""))
                            else -> ValueUnit(it, StringDecryptor.decrypt("", ""))
                        }
                    }
                    else -> {
                        when {
                            unitSystemIsMetric -> ValueUnit(it, StringDecryptor.decrypt("", ""))
                            else -> ValueUnit(it, StringDecryptor.decrypt("", ""))
                        }
                    }
                }
            }
        }
        baseUnitIsTwoDecimals || baseUnitIsKm -> {
            // multiplier is 0.83267 only when the two compared keys are equal, else 1.0;
            // multiplier2 is 10.0, so baseNumber is value rounded to one decimal.
            val multiplier = if (StringDecryptor.decrypt("", "") == StringDecryptor.decrypt("", "")) 0.83267 else 1.0
            val multiplier2 = (10.0).pow(1)
            // value!! throws NullPointerException for a null value, even though baseValue
            // defaulted it to 0.0.
            val baseNumber = Math.round(value!! * multiplier2) / multiplier2
            // Under METRIC the value passes through apart from formatting; only the label depends
            // on baseUnitIsKm.
            val convertedValue = if(!unitSystemIsMetric) {
                if(!baseUnitIsKm) {
                    // Example with multiplier 1.0 and value 8.04: baseNumber is 8.0, times
                    // 1.609344 is 12.874752, and 378.5411784 divided by that is about 29.40. A
                    // baseNumber of 0.0 yields Infinity.
                    378.5411784 / (baseNumber * 1.609344) / multiplier
                } else {
                    // Uses the unrounded baseValue and guards zero, so 0.0 stays 0.0 and 5.0 gives
                    // about 12.4274.
                    if (baseValue != 0.0) 62.13711922373339 / baseValue else baseValue
                }
            } else baseValue

            val mappedValue = formatValue(convertedValue, format)

            when {
                unitSystemIsMetric -> ValueUnit(mappedValue, if (baseUnitIsKm) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", ""))
                else -> ValueUnit(mappedValue, if (baseUnitIsKm) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", ""))
            }
        }
        else -> {
            // The inner match compares the uppercased unit with each key as is, and any other unit
            // makes the whole function return null. Example: 20.0 through the first formula gives
            // 68.0, and 68.0 through the second gives 20.0.
            if (platformValue) {
                when (unit.uppercase(Locale.ROOT)) {
                    StringDecryptor.decrypt("", "") -> {
                        val fahrenheit = (baseValue * 9 / 5 + 32)
                        ValueUnit(formatValue(fahrenheit, format), StringDecryptor.decrypt("", ""))
                    }
                    StringDecryptor.decrypt("", "") -> {
                        val celsius = ((baseValue - 32) * 5 / 9)
                        ValueUnit(formatValue(celsius, format), StringDecryptor.decrypt("", ""))
                    }
                    else -> return null
                }
            } else if (market == StringDecryptor.decrypt("", "") || market == StringDecryptor.decrypt("", "")) {
                // Reached when the session market equals either key: centimetersToMeters under
                // METRIC turns 250.0 into 2.5, metersToCentimeters applies otherwise.
                if(unitSystemIsMetric) {
                    val baseMeters = formatValue(centimetersToMeters(baseValue), format)
                    ValueUnit(baseMeters, StringDecryptor.decrypt("", ""))
                } else {
                    val baseMeters = formatValue(metersToCentimeters(baseValue), format)
                    ValueUnit(baseMeters, StringDecryptor.decrypt("", ""))
                }
            } else {
                // Every remaining value takes the pressure factors: 30.0 becomes about 206.84
                // under METRIC via psiToKpa, and 200.0 becomes about 29.0075 otherwise via
                // kpaToPsi.
                if(unitSystemIsMetric) {
                    val baseMeters = formatValue(psiToKpa(baseValue), format)
                    ValueUnit(baseMeters, StringDecryptor.decrypt("", ""))
                } else {
                    val baseMeters = formatValue(kpaToPsi(baseValue), format)
                    ValueUnit(baseMeters, StringDecryptor.decrypt("", ""))
                }
            }
        }
    }

    return resultValue
}

/**
 * Leaves every other flag at its default, so convertToMetric starts as true and format takes
 * convertUnitValue's default.
 */
fun convertValueUnit(value: Double?, unit: String?, isDistanceValue: Boolean? = null, unitSystem: UnitSettings.UnitSystem.System? = null): ValueUnit? =
    convertUnitValue(value, unit, isDistanceValue, unitSystem = unitSystem)

fun convertPressureUnit(unitValue: ValueUnit): ValueUnit? {
    val unitSystem = currentPressureUnit()
    val newUnitValue = ValueUnit(unitValue.value, unitValue.unit)
    when {
        unitValue.unit?.lowercase(Locale.ROOT).equals(StringDecryptor.decrypt("", "")) && unitSystem == UnitSettings.UnitSystem.Pressure.BAR -> {
            // Example under BAR: a value of 250 becomes 2.5 via centimetersToMeters.
            val mappedValue = formatValue((centimetersToMeters(unitValue.value?.toDouble() ?: 0.0)))
            newUnitValue.value = mappedValue
            newUnitValue.unit = pressureUnitLabel(unitSystem)
        }
        unitValue.unit?.lowercase(Locale.ROOT).equals(StringDecryptor.decrypt("", "")) && unitSystem == UnitSettings.UnitSystem.Pressure.BAR-> {
            val mappedValue = formatValue((barToPsi(unitValue.value?.toDouble() ?: 0.0)))
            newUnitValue.value = mappedValue
            newUnitValue.unit = pressureUnitLabel(unitSystem)
        }
        unitValue.unit?.lowercase(Locale.ROOT).equals(StringDecryptor.decrypt("", "")) && unitSystem == UnitSettings.UnitSystem.Pressure.PSI-> {
            val mappedValue = formatValue((kpaToPsi(unitValue.value?.toDouble() ?: 0.0)))
            newUnitValue.value = mappedValue
            newUnitValue.unit = pressureUnitLabel(unitSystem)
        }
        unitValue.unit?.lowercase(Locale.ROOT).equals(StringDecryptor.decrypt("", "")) && unitSystem == UnitSettings.UnitSystem.Pressure.PSI-> {
            val mappedValue = formatValue((psiToBar(unitValue.value?.toDouble() ?: 0.0)))
            newUnitValue.value = mappedValue
            newUnitValue.unit = pressureUnitLabel(unitSystem)
        }
        unitValue.unit?.lowercase(Locale.ROOT).equals(StringDecryptor.decrypt("", "")) && unitSystem == UnitSettings.UnitSystem.Pressure.KPA-> {
            val mappedValue = formatValue((psiToKpa(unitValue.value?.toDouble() ?: 0.0)))
            newUnitValue.value = mappedValue
            newUnitValue.unit = pressureUnitLabel(unitSystem)
        }
        unitValue.unit?.lowercase(Locale.ROOT).equals(StringDecryptor.decrypt("", "")) && unitSystem == UnitSettings.UnitSystem.Pressure.KPA-> {
            val mappedValue = formatValue((metersToCentimeters(unitValue.value?.toDouble() ?: 0.0)))
            newUnitValue.value = mappedValue
            newUnitValue.unit = pressureUnitLabel(unitSystem)
        }
        else -> {
            newUnitValue.value = formatValue(unitValue.value?.toDouble() ?: 0.0)
            newUnitValue.unit = pressureUnitLabel(unitSystem)
        }
    }
    return newUnitValue
}

/**
 * Exhaustive over the three Pressure constants; each label comes from TextHelper.localize with a
 * fixed key.
 */
fun pressureUnitLabel(unitSystem: UnitSettings.UnitSystem.Pressure) = when (unitSystem) {
    UnitSettings.UnitSystem.Pressure.KPA -> TextHelper.localize(StringDecryptor.decrypt("", ""))
    UnitSettings.UnitSystem.Pressure.BAR -> TextHelper.localize(StringDecryptor.decrypt("", ""))
    UnitSettings.UnitSystem.Pressure.PSI -> TextHelper.localize(StringDecryptor.decrypt("", ""))
}

/**
 * Always uses English symbols, so the decimal separator is a dot whatever the device locale.
 * Adding 0.0000005 before HALF_DOWN rounding pushes exact halves up: with a two-decimal pattern,
 * 2.345 becomes 2.3450005 and prints 2.35 instead of 2.34. A new DecimalFormat is built per call.
 */
fun formatValue(value: Double, format: String = StringDecryptor.decrypt("", "")) = DecimalFormat(format, DecimalFormatSymbols(Locale.ENGLISH)).apply {
    roundingMode = RoundingMode.HALF_DOWN
}.format(value + 0.0000005)

/**
 * A blank string falls back to the stored preference; other input is matched case-insensitively
 * against six keys for METRIC and seven for IMPERIAL, and anything else goes to valueOf, which
 * needs an exact enum name and throws IllegalArgumentException otherwise.
 */
fun parseUnitSystem(system: String): UnitSettings.UnitSystem.System = when {
    system.isBlank() -> currentUnitSystem()
    system.uppercase(Locale.ROOT) == StringDecryptor.decrypt("", "").uppercase(Locale.ROOT)
            || system.uppercase(Locale.ROOT) == StringDecryptor.decrypt("", "").uppercase(Locale.ROOT)
            || system.uppercase(Locale.ROOT) == StringDecryptor.decrypt("", "").uppercase(Locale.ROOT)
            || system.uppercase(Locale.ROOT) == StringDecryptor.decrypt("", "").uppercase(Locale.ROOT)
            || system.uppercase(Locale.ROOT) == StringDecryptor.decrypt("", "").uppercase(Locale.ROOT)
            || system.uppercase(Locale.ROOT) == StringDecryptor.decrypt("", "").uppercase(Locale.ROOT) -> UnitSettings.UnitSystem.System.METRIC
    system.uppercase(Locale.ROOT) == StringDecryptor.decrypt("", "").uppercase(Locale.ROOT)
            || system.uppercase(Locale.ROOT) == StringDecryptor.decrypt("", "").uppercase(Locale.ROOT)
            || system.uppercase(Locale.ROOT) == StringDecryptor.decrypt("", "").uppercase(Locale.ROOT)
            || system.uppercase(Locale.ROOT) == StringDecryptor.decrypt("", "").uppercase(Locale.ROOT)
            || system.uppercase(Locale.ROOT) == StringDecryptor.decrypt("", "").uppercase(Locale.ROOT)
            || system.uppercase(Locale.ROOT) == StringDecryptor.decrypt("", "").uppercase(Locale.ROOT)
            || system.uppercase(Locale.ROOT) == StringDecryptor.decrypt("", "").uppercase(Locale.ROOT) -> UnitSettings.UnitSystem.System.IMPERIAL
    else -> UnitSettings.UnitSystem.System.valueOf(system)
}

/**
 * Calls getUnitPreference each time without caching. A missing preference is replaced by a default
 * UnitPreference, and only a name equal to the compared key, case ignored, gives METRIC; every
 * other name gives IMPERIAL.
 */
fun currentUnitSystem(): UnitSettings.UnitSystem.System {
    val profile = FcaApplication.getAppContext().getUnitPreference()
    return if ((profile ?: UnitPreference(StringDecryptor.decrypt("", ""), arrayListOf<String>(), null)).name.equals(StringDecryptor.decrypt("", ""), ignoreCase = true)) {
        UnitSettings.UnitSystem.System.METRIC
    } else UnitSettings.UnitSystem.System.IMPERIAL
}

@JvmField
val preferences: SharedPreferences = PreferenceStore.instance.getPreferences(FcaApplication.getAppContext())

/**
 * A null or blank stored value yields BAR or PSI depending on whether two fixed keys are equal; a
 * stored value matching none of the three keys yields BAR.
 */
fun currentPressureUnit(): UnitSettings.UnitSystem.Pressure {
    val pressureUnit = preferences.getString(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
    if (pressureUnit.isNullOrBlank()) {
        return if (StringDecryptor.decrypt("", "") == StringDecryptor.decrypt("", "")) {
            UnitSettings.UnitSystem.Pressure.BAR
        } else {
            UnitSettings.UnitSystem.Pressure.PSI
        }
    }
    return when(pressureUnit) {
        StringDecryptor.decrypt("", "") -> UnitSettings.UnitSystem.Pressure.BAR
        StringDecryptor.decrypt("", "") -> UnitSettings.UnitSystem.Pressure.PSI
        StringDecryptor.decrypt("", "") -> UnitSettings.UnitSystem.Pressure.KPA
        else -> UnitSettings.UnitSystem.Pressure.BAR
    }
}

/**
 * Overwrites one fixed key in preferences with a fixed value through PreferenceStore.
 */
fun resetPreferences() {
    PreferenceStore.instance.put(preferences, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
}

/**
 * Uppercases with a locale resolved from a fixed key, so case rules follow that locale rather than
 * the device's. Only the first comparison uppercases its key; the other three compare the key as
 * is. A name matching none comes back exactly as passed, not uppercased.
 */
fun normalizeUnitName(unitName: String?): String? {
    val locale = LocaleUtils.resolveLocale(StringDecryptor.decrypt("", ""))
    val upperName = unitName?.uppercase(locale)
    return when {
        upperName == StringDecryptor.decrypt("", "").uppercase(locale) -> StringDecryptor.decrypt("", "")
        upperName == StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "")
        upperName == StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "")
        upperName == StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "")
        else -> unitName
    }
}
}
