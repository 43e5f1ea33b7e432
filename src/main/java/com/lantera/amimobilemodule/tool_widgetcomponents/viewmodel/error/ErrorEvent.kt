package com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error

/** A failure that a screen shows to the user. */
data class ErrorEvent(val throwable: Throwable)
