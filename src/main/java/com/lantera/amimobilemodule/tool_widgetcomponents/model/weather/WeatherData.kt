package com.lantera.amimobilemodule.tool_widgetcomponents.model.weather

import java.util.Locale
import kotlin.math.roundToInt

/** Current weather: the weather service's icon id (e.g. "10d") and the temperature in °C. */
data class WeatherData(
    val iconId: String,
    val temperatureCelsius: Double,
)

fun WeatherData.getCelsiusString(): String = String.format(Locale.US, "%d°C", temperatureCelsius.roundToInt())
