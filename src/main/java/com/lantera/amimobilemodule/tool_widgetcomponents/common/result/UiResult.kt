package com.lantera.amimobilemodule.tool_widgetcomponents.common.result

/** The state of a value that a screen shows. */
sealed class UiResult<out T> {
    object Loading : UiResult<Nothing>()
    data class Success<out T>(val value: T) : UiResult<T>()
}
