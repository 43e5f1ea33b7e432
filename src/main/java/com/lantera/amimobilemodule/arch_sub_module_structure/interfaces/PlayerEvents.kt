package com.lantera.amimobilemodule.arch_sub_module_structure.interfaces

/** Play, pause and stop as the user asked for them. */
enum class PlayerEvents {
    PLAY,
    PAUSE,
    STOP,
}
