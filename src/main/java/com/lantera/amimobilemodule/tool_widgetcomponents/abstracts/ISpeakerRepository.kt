package com.lantera.amimobilemodule.tool_widgetcomponents.abstracts

import kotlinx.coroutines.flow.Flow

/** The equalizer of the connected car's speakers. */
interface ISpeakerRepository {
    val equalizerRange: IntRange
    val equalizerBassFlow: Flow<Int>
    val equalizerMiddleFlow: Flow<Int>
    val equalizerTrebleFlow: Flow<Int>

    suspend fun increaseEqualizerBass()
    suspend fun decreaseEqualizerBass()
    suspend fun increaseEqualizerMiddle()
    suspend fun decreaseEqualizerMiddle()
    suspend fun increaseEqualizerTreble()
    suspend fun decreaseEqualizerTreble()
}
