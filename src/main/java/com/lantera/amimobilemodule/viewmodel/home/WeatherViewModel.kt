/*
 * Supplies the home screen's weather card. It combines repository weather data with the current
 * label bundle, so a change in either emits a new WeatherInfoModelView with a localized title, an
 * icon theme attribute and a Celsius temperature. The icon id loses its last character, and the
 * remaining code goes through two parallel lookup tables, one for the label key and one for the
 * icon. A separate flow reports from preferences whether weather is shown at all.
 */
package com.lantera.amimobilemodule.viewmodel.home

import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_languagemanagement.common.getLabel
import com.lantera.amimobilemodule.tool_widgetcomponents.R.attr
import com.lantera.amimobilemodule.tool_widgetcomponents.model.weather.getCelsiusString
import com.lantera.amimobilemodule.tool_widgetcomponents.persistence.UiComponentPreferences
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.WeatherDataRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseViewModel
import com.lantera.amimobilemodule.view.home.modelview.WeatherInfoModelView

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

import org.koin.java.KoinJavaComponent.inject

class WeatherViewModel : ABaseViewModel() {
    private val weatherDataRepository: WeatherDataRepository by inject(WeatherDataRepository::class.java)
    private val uiComponentPreferences: UiComponentPreferences by inject(UiComponentPreferences::class.java)

    /**
     * Built on first access, then the same combined flow instance is reused by every collector.
     */
    val weatherFlow: Flow<WeatherInfoModelView> by lazy { getWeatherInfoFlow() }
    /**
     * Read-only view, so observers cannot change the preference through this view model.
     */
    val weatherEnabledFlow: Flow<Boolean> = uiComponentPreferences.weatherFlow.asStateFlow()

    /**
     * combine waits until both sources have emitted once, then re-emits on each change of either.
     * For example, an id "04x" becomes "04", which gives label key HP_07 and the mostly cloudy
     * icon.
     */
    private fun getWeatherInfoFlow(): Flow<WeatherInfoModelView> = combine(weatherDataRepository.weatherDataFlow, LabelManager.labelBundleFlow) { weatherData, labels ->
        // The last character of the icon id is dropped before mapping it to a label and an icon
        val iconId = weatherData.iconId.dropLast(1)
        WeatherInfoModelView(
                weatherTitle = labels.getLabel(getWeatherLabelKey(iconId)),
                weatherIconId = getWeatherIcon(iconId),
                weatherTemperature = weatherData.getCelsiusString(),
        )
    }

    /**
     * Unknown codes, including an empty id left by dropLast, fall back to the same key as "01".
     * New codes must be added here and in getWeatherIcon together.
     */
    private fun getWeatherLabelKey(weatherIconId: String) = when (weatherIconId) {
        "01" -> "HP_04"
        "02" -> "HP_05"
        "03" -> "HP_06"
        "04" -> "HP_07"
        "10" -> "HP_08"
        "09" -> "HP_09"
        "11" -> "HP_10"
        "13" -> "HP_11"
        "50" -> "HP_12"
        else -> "HP_04"
    }

    /**
     * Returns theme attribute ids, not drawables. "02" and "03" share one icon but keep separate
     * labels.
     */
    private fun getWeatherIcon(weatherIconId: String) = when (weatherIconId) {
        "01" -> attr.sps_icWeatherDayClear
        "02" -> attr.sps_icWeatherDayCloudy
        "03" -> attr.sps_icWeatherDayCloudy
        "04" -> attr.sps_icWeatherMostlyCloudy
        "10" -> attr.sps_icWeatherLightRain
        "09" -> attr.sps_icWeatherRain
        "11" -> attr.sps_icWeatherThunder
        "13" -> attr.sps_icWeatherSnow
        "50" -> attr.sps_icWeatherFog

        else -> attr.sps_icWeatherDayClear
    }
}
