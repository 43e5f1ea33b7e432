package com.lantera.amimobilemodule.tool_widgetcomponents.abstracts

import kotlinx.coroutines.flow.Flow

/** The volume of the connected car's speakers. */
interface IVolumeRepository {
    /** True while the user drags the volume slider of a screen. */
    val isDraggingFlow: Flow<Boolean>

    /** The car's volume, 0 to 100, as the car reports it. */
    val externalSpeakerVolumePercentageFlow: Flow<Int>
}
