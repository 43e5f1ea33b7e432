/*
 * Runs the radio tuner list screen: it turns repository flows for the current band, current
 * station, mute state and scan state into a station list and a mini-player state, and forwards
 * user actions back to the repository. The band flow drives everything downstream; each new band
 * restarts the station fetch and the list and mini-player pipelines. Every shared flow starts on
 * its first subscriber and keeps one replayed value, so synchronous getters can read the latest
 * value from the replay cache. Failures are not thrown to callers; they become ErrorEvent values
 * on the error handler's flow.
 */
package com.lantera.amimobilemodule.feature_radiotuner.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import org.koin.java.KoinJavaComponent

import com.lantera.amimobilemodule.basics_common.commons.extensions.getValue
import com.lantera.amimobilemodule.basics_common.commons.extensions.setValue
import com.lantera.amimobilemodule.feature_radiotuner.model.LogoUrl
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerBand
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerListMiniPlayerState
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStation
import com.lantera.amimobilemodule.feature_radiotuner.persistence.RadioTunerPreferences
import com.lantera.amimobilemodule.feature_radiotuner.repository.IRadioTunerLogosRepository
import com.lantera.amimobilemodule.feature_radiotuner.repository.IRadioTunerRepository
import com.lantera.amimobilemodule.feature_radiotuner.utils.RadioTunerErrorHandler
import com.lantera.amimobilemodule.feature_radiotuner.view.adapter.RadioTunerListStationItem
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.LoadingEventHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.loadingUntilFirst

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest

class RadioTunerListViewModel : ViewModel() {
    /**
     * Work runs on the IO dispatcher and is cancelled together with viewModelScope when the
     * ViewModel is cleared.
     */
    private val scope = viewModelScope + Dispatchers.IO
    internal val repository by KoinJavaComponent.inject<IRadioTunerRepository>(IRadioTunerRepository::class.java)
    private val preferences by KoinJavaComponent.inject<RadioTunerPreferences>(RadioTunerPreferences::class.java)
    internal val logosRepository by KoinJavaComponent.inject<IRadioTunerLogosRepository>(IRadioTunerLogosRepository::class.java)
    internal val errorHandler by KoinJavaComponent.inject<RadioTunerErrorHandler>(RadioTunerErrorHandler::class.java)

    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow
    internal val scanOngoingJobSharedFlow: StateFlow<Boolean> = repository.isScanningStationsFlow
    private val loadingHandler = LoadingEventHandler()
    val loadingLiveData: LiveData<Boolean> = loadingHandler.loadingLiveData

    /**
     * Replay of 1 lets currentBand and the mini-player read the latest band synchronously through
     * replayCache.
     */
    val radioTunerCurrentBandFlow: SharedFlow<RadioTunerBand> =
        repository.radioTunerCurrentBandFlow.shareIn(
            scope, SharingStarted.Lazily, 1
        )

    internal val stationsLogoCache = ConcurrentHashMap<Pair<Long, RadioTunerBand>, LogoUrl>()
    /**
     * The Unit emitted at creation is replayed so that the combine in the station flow can emit
     * for the first band without waiting; each later emission forces the station list to be
     * fetched again.
     */
    internal val isLogoCacheChangedFlow = MutableSharedFlow<Unit>(replay = 1).apply {
        tryEmit(Unit)
    }

    // Job of the last band switch; prevents a second switch while one is still running
    private var goNextBandActiveJob: Job? by MutableStateFlow<Job?>(null)

    /**
     * Shared once here so the list items and onPlayPause reuse one upstream collection instead of
     * each subscribing to the repository.
     */
    internal val currentStationInfoFlow = repository.currentStationFlow.shareIn(
        scope, SharingStarted.Lazily, 1
    )
    internal val isMuteFlow = repository.isMuteFlow.shareIn(
        scope, SharingStarted.Lazily, 1
    )
    internal val radioTunerStationsWithPresetFlow: SharedFlow<List<RadioTunerStation>> by lazy {
        // collectLatest cancels a fetch that is still running when a new band or a cache signal
        // arrives, so only the list for the latest band is sent.
        channelFlow {
            combine(
                flow = radioTunerCurrentBandFlow,
                flow2 = isLogoCacheChangedFlow,
                transform = { band, _ -> band }
            )
                .collectLatest { band ->
                    send(
                        repository.getListOfBandStations(
                            radioTunerBand = band,
                            clearLogoCache = false,
                            fullHorizon = false
                        )
                    )
                }
        }
            .loadingUntilFirst(loadingHandler)
            .catch { throwable -> errorHandler.errorSharedFlow.tryEmit(ErrorEvent(throwable)) }
            .shareIn(scope, SharingStarted.Lazily, 1)
    }

    val radioTunerList: Flow<List<RadioTunerListStationItem>>
        get() = radioTunerListItems

    private val radioTunerListItems: SharedFlow<List<RadioTunerListStationItem>> by lazy {
        // transformLatest restarts the inner combine whenever the band changes, dropping the
        // collection for the previous band.
        radioTunerCurrentBandFlow.transformLatest<RadioTunerBand, List<RadioTunerListStationItem>> {
            combine(
                flow = radioTunerStationsWithPresetFlow,
                flow2 = currentStationInfoFlow,
                transform = { stationsWithPreset, currentStationInfo ->
                    stationsWithPreset to currentStationInfo
                }
            )
                .map { (stationsWithPreset, currentStationInfo) ->
                    stationsWithPreset.takeUnless { it.isNullOrEmpty() }
                        ?.map {
                            // preset -1 means no preset slot: preset 3 gives isFavorite true,
                            // preset -1 gives false.
                            RadioTunerListStationItem(
                                icon = null,
                                isFavorite = it.preset != -1,
                                isPlaying = it.isLooseEqual(currentStationInfo),
                                band = it.band,
                                stationObj = it
                            )
                        }
                        ?: emptyList<RadioTunerListStationItem>()
                }
                .collect {
                    emit(it)
                }
        }
            .distinctUntilChanged()
            .shareIn(scope + errorHandler.coroutineExceptionHandler, SharingStarted.Lazily, 1)
    }

    val miniPlayerState: SharedFlow<RadioTunerListMiniPlayerState> by lazy {
        radioTunerCurrentBandFlow.transformLatest<RadioTunerBand, RadioTunerListMiniPlayerState> {
            // This reads repository.currentStationFlow directly, not the shared
            // currentStationInfoFlow, and takes the band from the band flow's replay cache rather
            // than from the lambda argument.
            combine(repository.currentStationFlow, isMuteFlow) { currentStation, isMute ->
                    RadioTunerListMiniPlayerState(
                        currentBand = radioTunerCurrentBandFlow.replayCache.first(),
                        currentStation = currentStation,
                        isSeek = repository.canSeek(),
                        isMute = isMute,
                        isNextButtonVisible = listOf(
                            RadioTunerBand.FM,
                            RadioTunerBand.BAND_MW,
                            RadioTunerBand.BAND_LW
                        )
                            .all { it != currentStation.band }
                    )
                }
                .collect {
                    emit(it)
                }
        }
            .distinctUntilChanged()
            .shareIn(scope + errorHandler.coroutineExceptionHandler, SharingStarted.Lazily, 1)
    }

    /**
     * Null until the band flow has produced its first value.
     */
    val currentBand: RadioTunerBand?
        get() = radioTunerCurrentBandFlow.replayCache.firstOrNull()

    val isRadioTunerScanOngoing: StateFlow<Boolean>
        get() = scanOngoingJobSharedFlow
    /**
     * False until radioTunerListItems has a subscriber and has replayed a non-empty list, so a
     * screen that has never collected the list reports no scan.
     */
    val isScanPerformed: Boolean
        get() {
            val currentRadioStationList = radioTunerListItems.replayCache.firstOrNull().orEmpty()
            return currentRadioStationList.isEmpty().not()
        }

    fun startScan() {
        // The tuner is made the source, without a band, before the scan starts; an error in either
        // call is reported and the scan is not started.
        scope.launch {
            try {
                repository.setTunerSource()
                repository.startRadioTunerStationsScan()
            } catch (throwable: Throwable) {
                errorHandler.errorSharedFlow.tryEmit(ErrorEvent(throwable))
            }
        }
    }

    fun stopScan() {
        scope.launch {
            try {
                loadingHandler.loadingBrace {
                    // When no scan is running this returns at once inside the loading brace, so
                    // the loading indicator is only shown briefly.
                    if (isRadioTunerScanOngoing.value.not()) return@loadingBrace
                    repository.stopScan()
                }
            } catch (throwable: Throwable) {
                errorHandler.errorSharedFlow.tryEmit(ErrorEvent(throwable))
            }
        }
    }

    fun updateFavorite(station: RadioTunerStation, isPlaying: Boolean) {
        scope.launch {
            try {
                loadingHandler.loadingBrace {
                    // isPlaying is passed as the preset flag; after it succeeds the cache signal
                    // forces the favourite icons to be refetched.
                    repository.updatePreset(
                        station = station,
                        isPreset = isPlaying
                    )
                    isLogoCacheChangedFlow.emit(Unit)
                }
            } catch (throwable: Throwable) {
                errorHandler.errorSharedFlow.tryEmit(ErrorEvent(throwable))
            }
        }
    }

    fun startStation(station: RadioTunerStation) {
        scope.launch {
            try {
                // Holds whether the tuner was already the source before this call; only when it
                // was not is the tuner unmuted, so a muted tuner that is already playing stays
                // muted.
                val isRadioTunerScanOngoing =
                    repository.isTunerSource()
                repository.setTunerSource(station.band)
                if (!isRadioTunerScanOngoing) {
                    repository.setMute(false)
                }
                repository.tuneToStation(
                    radioTunerStation = station
                )
                // The tab is reset after tuning, so a failed tune leaves the selected tab
                // unchanged.
                repository.setCurrentTunerTab(null)
            } catch (throwable: Throwable) {
                errorHandler.errorSharedFlow.tryEmit(ErrorEvent(throwable))
            }
        }
    }

    fun onPlayPause() {
        scope.launch {
            try {
                // Waits for the mini-player's first replayed state, which subscribes to that flow
                // if nothing has yet.
                val miniPlayerState = miniPlayerState.first()
                if (!repository.isTunerSource()) {
                    // This launches a separate coroutine, so errors while starting the station are
                    // reported there, not by this catch.
                    startStation(miniPlayerState.currentStation)
                } else {
                    val isMute = miniPlayerState.isMute
                    // When the tuner is already the source, play/pause only toggles mute; the
                    // station is not retuned.
                    repository.setMute(!isMute)
                }
            } catch (throwable: Throwable) {
                errorHandler.errorSharedFlow.tryEmit(ErrorEvent(throwable))
            }
        }
    }

    fun startStation(frequency: Int) {
        scope.launch {
            try {
                val isRadioTunerScanOngoing =
                    repository.isTunerSource()
                // Unlike the station overload, the source is set without a band, and the tuner is
                // tuned by frequency alone.
                repository.setTunerSource()
                if (!isRadioTunerScanOngoing) {
                    repository.setMute(false)
                }
                repository.tuneToFrequency(
                    frequency = frequency
                )
                repository.setCurrentTunerTab(null)
            } catch (throwable: Throwable) {
                errorHandler.errorSharedFlow.tryEmit(ErrorEvent(throwable))
            }
        }
    }

    /**
     * Returns true until setScanTutorialSeen has stored the flag in preferences.
     */
    fun shouldShowScanTutorial() = preferences.isRadioTunerScanTutorialSeen().not()

    fun setScanTutorialSeen() {
        preferences.setRadioTunerScanTutorialSeen()
    }

    fun shouldShowFavoriteTutorial() = preferences.isRadioTunerFavoriteTutorialSeen().not()

    fun setFavoriteTutorialSeen() {
        preferences.setRadioTunerFavoriteTutorialSeen()
    }

    fun goNextBand() {
        // A tap while the previous switch is still running is ignored; a finished or cancelled job
        // lets a new switch start.
        if (goNextBandActiveJob?.isActive == true) return
        goNextBandActiveJob = scope.launch {
            try {
                loadingHandler.loadingBrace {
                    val currentStation = repository.currentStationInfoFlow.first()
                    // A DAB station is switched to its FM/AM counterpart; when it has none,
                    // nothing is tuned and the loading brace ends.
                    if (currentStation?.band == RadioTunerBand.BAND_DAB) {
                        currentStation.toFmAmRadioTuner()?.let { station ->
                            repository.setTunerSource(station.band)
                            repository.tuneToFrequency(frequency = station.frequency)
                        }
                        return@loadingBrace
                    }

                    // For a non-DAB station, the DAB band list is fetched and the first entry with
                    // an FM/AM counterpart is tuned; when no entry converts, nothing changes.
                    val fmAmChecksStations = repository.getListOfBandStations(
                        radioTunerBand = RadioTunerBand.BAND_DAB,
                        clearLogoCache = false,
                        fullHorizon = false
                    )
                    val fmAmStation = fmAmChecksStations
                        .mapNotNull { it.toFmAmRadioTuner() }
                        .firstOrNull()
                        ?: return@loadingBrace
                    repository.setTunerSource(fmAmStation.band)
                    repository.tuneToFrequency(
                        frequency = fmAmStation.frequency
                    )
                }
            } catch (throwable: Throwable) {
                // Errors from any repository call during the switch are reported, and the job ends
                // so a later tap can try again.
                errorHandler.errorSharedFlow.tryEmit(ErrorEvent(throwable))
            }
        }
    }
}
