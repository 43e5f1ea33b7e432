package com.lantera.amimobilemodule.tool_widgetcomponents.repository

import com.lantera.amimobilemodule.tool_widgetcomponents.model.weather.WeatherData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/** The latest weather at the phone's position; nothing is emitted until a report came in. */
class WeatherDataRepository {
    private val latest = MutableStateFlow<WeatherData?>(null)

    val weatherDataFlow: Flow<WeatherData>
        get() = latest.filterNotNull()
}
