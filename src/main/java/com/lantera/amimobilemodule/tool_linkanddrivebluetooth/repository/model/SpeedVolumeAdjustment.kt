package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model

/** How much the car raises the volume with speed. */
enum class SpeedVolumeAdjustment {
    OFF,
    LOW,
    MEDIUM,
    HIGH,
}
