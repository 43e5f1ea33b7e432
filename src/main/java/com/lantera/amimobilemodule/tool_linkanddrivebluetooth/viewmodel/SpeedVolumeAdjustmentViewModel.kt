/*
 * Holds the speed-volume adjustment setting from the smart audio repository for a screen, with
 * loading and error signals. At start, one flow sends Loading if the repository reports a
 * connection, or the cached value if not, then collects repository updates into that cache and
 * forwards each result to a one-slot shared flow. Readers collect that shared flow, which sets the
 * loading LiveData as each result passes. Writes go through setSpeedVolumeAdjustment, and every
 * error event clears the loading flag.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import org.koin.java.KoinJavaComponent.inject

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SpeedVolumeAdjustment
import com.lantera.amimobilemodule.tool_widgetcomponents.common.result.UiResult
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.LoadingEventHandler

import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SpeedVolumeAdjustmentViewModel : ViewModel() {

    val smartAudioRepository: SmartAudioRepository by inject(SmartAudioRepository::class.java)
    private var errorHandler = ErrorEventHandler()
    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow
    private val loadingHandler = LoadingEventHandler()
    val loadingLiveData: LiveData<Boolean> = loadingHandler.loadingLiveData

    private var lastSpeedVolumeAdjustment = SpeedVolumeAdjustment.OFF
    /**
     * Replay of one with DROP_OLDEST means tryEmit never fails, and a new collector gets only the
     * newest result.
     */
    private val speedAdjustSharedFlow =
        MutableSharedFlow<UiResult<SpeedVolumeAdjustment>>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        errorHandler
            .errorSharedFlow
            .onEach { loadingHandler.loadingLiveData.postValue(false) }
            .launchIn(viewModelScope)
        channelFlow {
            // first() reads the connection state once, so this choice is made only at start and
            // never again.
            if (smartAudioRepository.isConnectedFlow().first()) {
                trySend(UiResult.Loading)
            } else {
                trySend(UiResult.Success(lastSpeedVolumeAdjustment))
            }

            launch (errorHandler.coroutineExceptionHandler) {
                smartAudioRepository.getSpeedVolumeAdjustment().collect {
                    // The cache is updated before sending, so a later failed write re-emits the
                    // newest value.
                    lastSpeedVolumeAdjustment = it
                    trySend(UiResult.Success(it))
                }
            }
        }.onEach {
            speedAdjustSharedFlow.tryEmit(it)
        }.launchIn(viewModelScope)
    }

    fun getSpeedVolumeAdjustmentFlow():Flow<UiResult<SpeedVolumeAdjustment>>{
        return speedAdjustSharedFlow.onEach {
            // Loading shows only while the latest result is Loading; any Success clears it.
            loadingHandler.loadingLiveData.postValue(it is UiResult.Loading)
        }
    }

    fun setSpeedVolumeAdjustment(speedVolumeAdjustment: SpeedVolumeAdjustment) {
        viewModelScope.launch {
            try {
                loadingHandler.loadingLiveData.postValue(true)
                smartAudioRepository.setSpeedVolumeAdjustment(speedVolumeAdjustment)
                loadingHandler.loadingLiveData.postValue(false)
            } catch (err: Throwable) {
                errorHandler.errorSharedFlow.tryEmit(ErrorEvent(err))
                // Re-emitting the cached value makes collectors move back to the last known
                // setting after a failed write.
                speedAdjustSharedFlow.tryEmit(UiResult.Success(lastSpeedVolumeAdjustment))
            }
        }
    }
}
