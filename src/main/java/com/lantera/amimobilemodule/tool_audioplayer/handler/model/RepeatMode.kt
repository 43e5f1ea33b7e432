package com.lantera.amimobilemodule.tool_audioplayer.handler.model

enum class RepeatMode {
    OFF,
    REPEAT_ONE,
    REPEAT_ALL,
}
