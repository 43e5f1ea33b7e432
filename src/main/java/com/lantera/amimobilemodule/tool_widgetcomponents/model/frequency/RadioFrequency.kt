package com.lantera.amimobilemodule.tool_widgetcomponents.model.frequency

/** A station as the frequency chooser lists it. */
data class RadioFrequency(
    val sid: Long?,
    val frequency: Int,
    val frequencyFormatted: String,
    val name: String?,
)
