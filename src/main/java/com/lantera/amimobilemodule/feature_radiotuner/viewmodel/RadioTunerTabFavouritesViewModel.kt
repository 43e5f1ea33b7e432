/*
 * Drives the favourites carousel of a radio tuner screen from repository flows. The current band
 * selects which favourite presets are shown. Each preset is paired with a logo and joined with the
 * current station, mute state and programme name into view items. These are wrapped in a state
 * whose flag tells whether the band changed. Other flows relay mute, tuner source, automatic band
 * switching and SWC next/previous presses from the repository. startStation and pause turn user
 * actions into repository calls on the injected context, and failures there and in the carousel
 * pipeline go to the error handler's shared flow.
 */
package com.lantera.amimobilemodule.feature_radiotuner.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.koin.java.KoinJavaComponent
import com.lantera.amimobilemodule.basics_common.commons.extensions.getValue
import com.lantera.amimobilemodule.basics_common.commons.extensions.setValue
import com.lantera.amimobilemodule.feature_radiotuner.model.LogoUrl
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerBand
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerFavoriteCarouselState
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStation
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStationModelView
import com.lantera.amimobilemodule.feature_radiotuner.repository.IRadioTunerLogosRepository
import com.lantera.amimobilemodule.feature_radiotuner.repository.IRadioTunerRepository
import com.lantera.amimobilemodule.feature_radiotuner.utils.RadioTunerErrorHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * The context defaults to Dispatchers.IO and is used both for flowOn and for the coroutines
 * launched in viewModelScope.
 */
class RadioTunerTabFavouritesViewModel(
    private val coroutineContext: CoroutineContext = Dispatchers.IO,
) : ViewModel() {

    private val repository: IRadioTunerRepository by KoinJavaComponent.inject<IRadioTunerRepository>(IRadioTunerRepository::class.java)

    private val logosRepository: IRadioTunerLogosRepository by KoinJavaComponent.inject<IRadioTunerLogosRepository>(IRadioTunerLogosRepository::class.java)

    private val errorHandler: RadioTunerErrorHandler by KoinJavaComponent.inject<RadioTunerErrorHandler>(RadioTunerErrorHandler::class.java)

    /**
     * Same shared flow the catch blocks below emit into, so errors from pause, startStation and
     * the carousel reach one collector.
     */
    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow

    /**
     * Band of the last emitted carousel state, compared with the incoming band to flag the first
     * list after a switch.
     */
    private var currentBand: RadioTunerBand? = null

    /**
     * Also forces the change flag to true; onFragmentPaused sets it, and being public it can be
     * set from outside.
     */
    var fragmentIsResuming: Boolean = false

    /**
     * A new band makes transformLatest cancel the previous band's pipeline. Example: switching
     * from band A to B gives a first state flagged true because currentBand is still A; later
     * updates for B are flagged false unless fragmentIsResuming is set. The catch reports the
     * error and then the flow completes, so that collection gets no more states.
     */
    val radioTunerFavoriteCarouselStateFlow =
        repository.radioTunerCurrentBandFlow
            .distinctUntilChanged()
            .transformLatest { band ->
                emitAll(
                    this@RadioTunerTabFavouritesViewModel.getRadioTunerStationModelViews(band)
                        .map { stationList ->
                            RadioTunerFavoriteCarouselState(
                                stationList,
                                currentBand != band || fragmentIsResuming
                            )
                        }
                        .onEach {
                            // Runs after the map above, so the state built from a band's first
                            // list still sees the old band.
                            currentBand = band
                        }
                )
            }
            .flowOn(coroutineContext)
            .catch { errorHandler.errorSharedFlow.tryEmit(ErrorEvent(it)) }
            .distinctUntilChanged()


    /**
     * Starts on first collection and keeps its last value in viewModelScope; until the repository
     * emits, readers see true (muted).
     */
    val isTunerMuteFlow = repository.isMuteFlow
        .stateIn(
            viewModelScope + coroutineContext,
            SharingStarted.Lazily,
            true
        )


    /**
     * Mutes the tuner without waiting for the result; a failure is sent to the error flow instead
     * of being thrown.
     */
    fun pause() {
        viewModelScope.launch(coroutineContext) {
            try {
                repository.setMute(true)
            } catch (e: Throwable) {
                errorHandler.errorSharedFlow.tryEmit(ErrorEvent(e))
            }
        }
    }

    val isTunerSourceFlow = repository.isTunerSourceFlow()

    /**
     * Emits null while the favourites list is empty; otherwise follows the repository's switching
     * flow, restarted on each new carousel state.
     */
    val bandSwitchFlow =
        radioTunerFavoriteCarouselStateFlow
            .transformLatest { favoriteCarouselState ->
                emitAll(
                    if (favoriteCarouselState.list.isEmpty())
                        flowOf(null)
                    else
                        repository.automaticSwitchingBandFlow
                )
            }
            .flowOn(coroutineContext)

    // Identifier and band of the station being started; a repeated request for it is ignored
    private var startStationQueue: Pair<Long, RadioTunerBand>? by MutableStateFlow<Pair<Long, RadioTunerBand>?>(null)

    val onSWCNextPressedFlow = repository.onSWCNextPressedFlow().flowOn(coroutineContext)
    val onSWCPreviousPressedFlow = repository.onSWCPreviousPressedFlow().flowOn(coroutineContext)

    /**
     * Does nothing unless the tuner is already the source or unmute is true. Example: with unmute,
     * picking the preset already playing on the same band sets the source and unmutes but does not
     * restart the preset.
     */
    fun startStation(station: RadioTunerStation, unmute: Boolean = false) {
        // A request with unmute bypasses the duplicate check.
        if (!unmute && station.uniqueIdentifier() to station.band == startStationQueue) return
        startStationQueue = station.uniqueIdentifier() to station.band


        viewModelScope.launch(coroutineContext)
            {
                try {
                    // Returning here still runs the finally block, so the pending entry is
                    // cleared.
                    if (!repository.isTunerSource() && !unmute)
                        return@launch
                    repository.setTunerSource()

                    if (unmute)
                        repository.setMute(false)

                    // Takes one value of the current station and starts the preset only when band
                    // or preset differ.
                    with(repository.currentStationFlow.first()) {
                        if (station.band != band || station.preset != preset)
                            repository.startPreset(station.preset, station.band)
                    }

                } catch (e: Throwable) {
                    errorHandler.errorSharedFlow.tryEmit(ErrorEvent(e))
                } finally {
                    // Clearing in finally lets the same station be requested again after success,
                    // early return or failure.
                    startStationQueue = null
                }
            }
    }

    /**
     * Makes later carousel states report a change even when the band stays the same.
     */
    fun onFragmentPaused() {
        fragmentIsResuming = true
    }


    /**
     * combine emits only after each of the four flows has emitted once, then on any change; every
     * item carries the mute flag, and only playing items get the programme title.
     */
    private fun getRadioTunerStationModelViews(band: RadioTunerBand): Flow<List<RadioTunerStationModelView>> {
        val currentStationFlow = repository.currentStationFlow
        // Entries with preset -1 are dropped before logos are looked up.
        val favoritesFlow = repository.getRadioTunerPresets(band)
            .map { list -> list.filter { it.preset != -1 } }
            .transformLatest { stationsList ->
                emit(stationsList.map { it to LogoUrl(null) })
                // The list is first emitted with empty logo URLs so the carousel can show before
                // logos arrive; a new preset list cancels the pending logo flow.
                emitAll(logosRepository.getRadioStationsLogoFlow(stationsList))
            }


        return combine(
            currentStationFlow,
            favoritesFlow,
            repository.isMuteFlow,
            repository.currentProgramNameFlow
        ) { currentStation, activeStationList, isMute, displayTitle ->
            activeStationList.map {
                val isPlaying = it.first.isLooseEqual(currentStation)
                RadioTunerStationModelView(
                    radioTunerStation = it.first,
                    logoUrl = it.second,
                    isPlaying = isPlaying,
                    programmeTitle = if (isPlaying) displayTitle else null,
                    isMute = if (isMute) isMute else false
                )
            }
        }
            .flowOn(coroutineContext)
    }
}
