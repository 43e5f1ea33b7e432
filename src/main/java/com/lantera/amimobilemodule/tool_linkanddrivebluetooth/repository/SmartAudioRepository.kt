package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SpeedVolumeAdjustment
import kotlinx.coroutines.flow.Flow

/** The audio settings of the car reached over the Bluetooth link. */
abstract class SmartAudioRepository {
    abstract fun isConnectedFlow(): Flow<Boolean>

    abstract fun getSpeedVolumeAdjustment(): Flow<SpeedVolumeAdjustment>

    abstract suspend fun setSpeedVolumeAdjustment(speedVolumeAdjustment: SpeedVolumeAdjustment)
}
