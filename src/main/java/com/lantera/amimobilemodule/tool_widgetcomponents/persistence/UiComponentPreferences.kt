package com.lantera.amimobilemodule.tool_widgetcomponents.persistence

import android.content.Context
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager
import kotlinx.coroutines.flow.MutableStateFlow

/** Which optional home components the user shows. */
class UiComponentPreferences(context: Context) {
    private val preferences = SharedPreferenceManager.getCommon(context)

    /** Whether the weather is shown; on by default. */
    val weatherFlow = MutableStateFlow(preferences.getBoolean(WEATHER, true))

    private companion object {
        const val WEATHER = "ui_component_weather"
    }
}
