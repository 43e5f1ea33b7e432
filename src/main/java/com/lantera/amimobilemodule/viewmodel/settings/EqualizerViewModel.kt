/*
 * Shows a speaker's bass, middle and treble equalizer levels and changes them one step at a time
 * through a speaker repository. At construction, a channel flow reads the connection state once
 * and emits Loading or the cached value. It then combines the repository's three band flows into
 * Equalizer values, caching each one and pushing it into a replaying shared flow. The up/down
 * calls check the step against the repository's range using the cached value, then call the
 * repository while driving the loading LiveData. On failure they publish an error event and
 * re-emit the cached value.
 */
package com.lantera.amimobilemodule.viewmodel.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import org.koin.java.KoinJavaComponent

import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.ISpeakerRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.common.result.UiResult
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.LoadingEventHandler

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class EqualizerViewModel: ViewModel() {
    /**
     * Koin's inject is lazy, so the orchestrator is only resolved when the getter below is first
     * read.
     */
    private val orchestratorLazy = KoinJavaComponent.inject<AUseCaseOrchestrator>(AUseCaseOrchestrator::class.java)
    private val orchestrator: AUseCaseOrchestrator
        get() = orchestratorLazy.value

    private val repositoryLazy = KoinJavaComponent.inject<ISpeakerRepository>(ISpeakerRepository::class.java)
    private val repository: ISpeakerRepository
        get() = repositoryLazy.value

    private val loadingHandler = LoadingEventHandler()
    val loadingLiveData: LiveData<Boolean> = loadingHandler.loadingLiveData
    private lateinit var errorHandler: ErrorEventHandler
    /**
     * Assigning errorHandler inside this initializer sets the lateinit field before init runs,
     * because initializers and init blocks execute in declaration order.
     */
    val errorSharedFlow: Flow<ErrorEvent> = run {
        errorHandler = ErrorEventHandler()
        errorHandler.errorSharedFlow
    }

    /**
     * Holds the last combined value, starting at zero for each band until the repository emits;
     * the step checks and the error path both read it.
     */
    private var lastEqualizerValue: Equalizer = Equalizer(0, 0, 0)
    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails, and a late collector still receives the
     * latest result.
     */
    private val equalizerSharedFlow = MutableSharedFlow<UiResult<Equalizer>>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val equalizerFlow: Flow<UiResult<Equalizer>>
        get() {
            // Each read builds a new wrapper, so every collector sets loading to true for Loading
            // and to false for any other result.
            return equalizerSharedFlow.onEach {
                loadingHandler.loadingLiveData.postValue(it is UiResult.Loading)
            }
        }

    init {
        // Any error event also clears the loading indicator, so a failed call doesn't leave it
        // stuck on.
        errorHandler.errorSharedFlow
            .onEach {
                loadingHandler.loadingLiveData.postValue(false)
            }
            .launchIn(viewModelScope)

        channelFlow<UiResult<Equalizer>> {
            // The connection state is sampled once here and is not re-checked later.
            val isConnected = orchestrator.isConnectedFlow().first()
            if (isConnected)
                trySend(UiResult.Loading)
            else
                trySend(UiResult.Success(lastEqualizerValue))
            launch(errorHandler.coroutineExceptionHandler) {
                // combine emits only after each of the three band flows has produced at least one
                // value.
                combine(
                    repository.equalizerBassFlow,
                    repository.equalizerMiddleFlow,
                    repository.equalizerTrebleFlow,
                ) { bass, middle, treble ->
                    lastEqualizerValue = Equalizer(treble, middle, bass)
                    // Arguments are passed in treble, middle, bass order, the reverse of the
                    // lambda's parameter order.
                    lastEqualizerValue
                }.collect {
                    trySend(UiResult.Success(it))
                }
            }
        }.onEach {
            equalizerSharedFlow.tryEmit(it)
        }.launchIn(viewModelScope)
    }

    fun equalizerBassUp() {
        updateEqualizerBass(true)
    }

    fun equalizerBassDown() {
        updateEqualizerBass(false)
    }

    fun equalizerMiddleUp() {
        updateEqualizerMiddle(true)
    }

    fun equalizerMiddleDown() {
        updateEqualizerMiddle(false)
    }

    fun equalizerTrebleUp() {
        updateEqualizerTreble(true)
    }

    fun equalizerTrebleDown() {
        updateEqualizerTreble(false)
    }

    /**
     * Returns the repository's range directly, without caching it.
     */
    fun getEqualizerRange() = repository.equalizerRange

    private fun updateEqualizerTreble(isUp: Boolean) {
        val equalizerRange = repository.equalizerRange
        val min = equalizerRange.first
        val max = equalizerRange.last
        // With a range of 0..10 and a cached treble of 10, an up step gives 11, which is outside
        // the range, so nothing is sent.
        val newValue = lastEqualizerValue.treble + if(isUp) 1 else -1
        // Ignore steps that would leave the supported range
        if (newValue !in min..max) {
            return
        }
        // The new level is not emitted from here; it arrives through the repository's band flows
        // and the combine above.
        viewModelScope.launch {
            try {
                loadingHandler.loadingLiveData.postValue(true)
                if (isUp)
                    repository.increaseEqualizerTreble()
                else
                    repository.decreaseEqualizerTreble()
                loadingHandler.loadingLiveData.postValue(false)
            } catch (e: Throwable) {
                errorHandler.errorSharedFlow.tryEmit(ErrorEvent(e))
                // Re-emitting the cached value as Success clears loading for collectors of
                // equalizerFlow and restores the last known levels.
                equalizerSharedFlow.tryEmit(UiResult.Success(lastEqualizerValue))
            }
        }
    }

    /**
     * Follows the same check-then-call pattern as treble, applied to the middle band.
     */
    private fun updateEqualizerMiddle(isUp: Boolean) {
        val equalizerRange = repository.equalizerRange
        val min = equalizerRange.first
        val max = equalizerRange.last
        val newValue = lastEqualizerValue.middle + if(isUp) 1 else -1
        if (newValue !in min..max) {
            return
        }
        viewModelScope.launch {
            try {
                loadingHandler.loadingLiveData.postValue(true)
                if (isUp)
                    repository.increaseEqualizerMiddle()
                else
                    repository.decreaseEqualizerMiddle()
                loadingHandler.loadingLiveData.postValue(false)
            } catch (e: Throwable) {
                errorHandler.errorSharedFlow.tryEmit(ErrorEvent(e))
                equalizerSharedFlow.tryEmit(UiResult.Success(lastEqualizerValue))
            }
        }
    }

    /**
     * Follows the same check-then-call pattern as treble, applied to the bass band.
     */
    private fun updateEqualizerBass(isUp: Boolean) {
        val equalizerRange = repository.equalizerRange
        val min = equalizerRange.first
        val max = equalizerRange.last
        val newValue = lastEqualizerValue.bass + if(isUp) 1 else -1
        if (newValue !in min..max) {
            return
        }
        viewModelScope.launch {
            try {
                loadingHandler.loadingLiveData.postValue(true)
                if (isUp)
                    repository.increaseEqualizerBass()
                else
                    repository.decreaseEqualizerBass()
                loadingHandler.loadingLiveData.postValue(false)
            } catch (e: Throwable) {
                errorHandler.errorSharedFlow.tryEmit(ErrorEvent(e))
                equalizerSharedFlow.tryEmit(UiResult.Success(lastEqualizerValue))
            }
        }
    }
}
