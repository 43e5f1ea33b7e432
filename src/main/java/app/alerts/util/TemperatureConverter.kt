/*
 * Converts climate temperatures between Celsius and Fahrenheit by snapping them onto two fixed
 * tables of allowed settings. The tables are built from the MIN, MAX and STEP constants and have
 * the same length. An exact table value therefore converts by sharing its index with the other
 * table. Any other value goes through UnitConverter and PermissionUtils.closestValue.
 */
package app.alerts.util

import com.zaldetra.global.myuconnect.model.utils.Measure
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

const val MIN_CELSIUS = 16.0
const val MIN_FAHRENHEIT = 60.0
const val MAX_CELSIUS = 28.0
const val MAX_FAHRENHEIT = 84.0
const val CELSIUS_STEP = 0.5
const val FAHRENHEIT_STEP = 1.0
const val DEFAULT_CELSIUS = 22.0
const val DEFAULT_FAHRENHEIT = 72.0

// Values from [from] up to [to] inclusive, in [step] increments.
fun buildRange(from: Double, to: Double, step: Double): Array<Double> {
    // Each plus makes a new array one element longer. The end value is kept when the steps land on
    // it exactly: 16.0 to 28.0 by 0.5 gives 25 values.
    var result: Array<Double> = emptyArray()
    var current = from
    while (current <= to) {
        result = result.plus(current)
        current += step
    }
    return result
}

/**
 * Both tables hold 25 entries and pair up by index. Index 0 is 16.0 and 60.0, index 12 is 22.0 and
 * 72.0, and the last is 28.0 and 84.0.
 */
@JvmField
val CELSIUS_VALUES: Array<Double> = buildRange(MIN_CELSIUS, MAX_CELSIUS, CELSIUS_STEP)
@JvmField
val FAHRENHEIT_VALUES: Array<Double> = buildRange(MIN_FAHRENHEIT, MAX_FAHRENHEIT, FAHRENHEIT_STEP)

val celsiusValues: Array<Double>
    get() = CELSIUS_VALUES

val fahrenheitValues: Array<Double>
    get() = FAHRENHEIT_VALUES

fun fahrenheitToCelsius(value: Double): Double {
    // indexOf uses exact Double equality, so 72.0 hits index 12 and returns 22.0, while 72.5
    // misses and takes the fallback. toInt there drops the fraction, so 72.5 is passed on as 72.
    val index = FAHRENHEIT_VALUES.indexOf(value)
    if (index != -1 && index < CELSIUS_VALUES.size) return CELSIUS_VALUES[index]
    return PermissionUtils.closestValue(CELSIUS_VALUES, UnitConverter.fahrenheitToCelsius(value.toInt()))
}

fun celsiusToFahrenheit(value: Double): Double {
    val index = CELSIUS_VALUES.indexOf(value)
    if (index != -1 && index < FAHRENHEIT_VALUES.size) return FAHRENHEIT_VALUES[index]
    return PermissionUtils.closestValue(FAHRENHEIT_VALUES, UnitConverter.celsiusToFahrenheit(value))
}

fun convertMeasure(measure: Measure?, isCelsius: Boolean): Double? {
    // A null measure, value or unit gives null instead of a conversion.
    val value = measure?.value ?: return null
    val unit = measure.unit ?: return null
    // A unit that matches the fixed string for the other scale goes through the table lookup. Any
    // other unit is only snapped onto the table the caller asked for.
    return if (!isCelsius && unit == StringDecryptor.decrypt("", "")) {
        celsiusToFahrenheit(value)
    } else if (isCelsius && unit == StringDecryptor.decrypt("", "")) {
        fahrenheitToCelsius(value)
    } else {
        interpolate(value, isCelsius)
    }
}

/**
 * Unlike convertMeasure, the fallback here picks the table from the unit string, not from
 * isCelsius.
 */
fun convertValue(value: Double, unit: String, isCelsius: Boolean): Double {
    return if (!isCelsius && unit == StringDecryptor.decrypt("", "")) {
        fahrenheitToCelsius(value)
    } else if (isCelsius && unit == StringDecryptor.decrypt("", "")) {
        celsiusToFahrenheit(value)
    } else {
        interpolate(value, unit == StringDecryptor.decrypt("", ""))
    }
}

fun interpolate(value: Double, isCelsius: Boolean): Double {
    return if (isCelsius) PermissionUtils.closestValue(CELSIUS_VALUES, value)
    else PermissionUtils.closestValue(FAHRENHEIT_VALUES, value)
}

/** The functions of this file for the callers that reach them as TemperatureConverter.x. */
object TemperatureConverter {
    fun convertMeasure(measure: Measure?, isCelsius: Boolean): Double? = app.alerts.util.convertMeasure(measure, isCelsius)
}
