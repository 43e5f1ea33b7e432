package com.lantera.amimobilemodule.view.home.modelview

import androidx.annotation.AttrRes

/** The weather as the home screen shows it; the icon is a theme attribute. */
data class WeatherInfoModelView(
    val weatherTitle: String,
    @AttrRes val weatherIconId: Int,
    val weatherTemperature: String,
)
