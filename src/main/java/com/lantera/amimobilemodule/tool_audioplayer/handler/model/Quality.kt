package com.lantera.amimobilemodule.tool_audioplayer.handler.model

/** Stream quality of a track URL. */
enum class Quality {
    LOW,
    HIGH,
}
