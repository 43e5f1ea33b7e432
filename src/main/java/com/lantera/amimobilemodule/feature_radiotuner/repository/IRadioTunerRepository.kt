package com.lantera.amimobilemodule.feature_radiotuner.repository

import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerAnnouncementType
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerBand
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerDABSlideshow
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The tuner of the connected car. */
interface IRadioTunerRepository {
    val radioTunerCurrentBandFlow: Flow<RadioTunerBand>
    val currentStationFlow: Flow<RadioTunerStation>
    val currentStationInfoFlow: Flow<RadioTunerStation?>
    /** The programme the current station broadcasts now; empty when none. */
    val currentProgramNameFlow: Flow<String>
    val isMuteFlow: Flow<Boolean>
    val isScanningStationsFlow: StateFlow<Boolean>
    /** The band the tuner switched to by itself (e.g. DAB to FM when the signal drops). */
    val automaticSwitchingBandFlow: Flow<RadioTunerBand?>
    val announcementFlow: Flow<RadioTunerAnnouncementType?>

    fun isTunerSourceFlow(): Flow<Boolean>
    fun onSWCNextPressedFlow(): Flow<Unit>
    fun onSWCPreviousPressedFlow(): Flow<Unit>
    /** The stations of [band] with a preset, in preset order. */
    fun getRadioTunerPresets(band: RadioTunerBand): Flow<List<RadioTunerStation>>
    /** Every station the tuner knows, presets included. */
    fun getRadioTunerStationsWithPresets(): Flow<List<RadioTunerStation>>
    fun getDABSlideshow(): Flow<RadioTunerDABSlideshow?>
    fun getDABSlideshowSeenFlow(): Flow<RadioTunerDABSlideshow?>
    fun setDABSlideshowSeen(slideshow: RadioTunerDABSlideshow)

    suspend fun getListOfBandStations(radioTunerBand: RadioTunerBand, clearLogoCache: Boolean, fullHorizon: Boolean): List<RadioTunerStation>
    suspend fun canSeek(): Boolean
    suspend fun isTunerSource(): Boolean
    /** Makes the tuner the car's audio source, on [band] when given. */
    suspend fun setTunerSource(band: RadioTunerBand? = null)
    suspend fun setMute(isMute: Boolean)
    /** Switches the tuner to its next band. */
    suspend fun goNextBand()
    suspend fun startRadioTunerStationsScan()
    suspend fun stopScan()
    /** Gives [station] the first free preset, or takes its preset away. */
    suspend fun updatePreset(station: RadioTunerStation, isPreset: Boolean)
    suspend fun startPreset(preset: Int, band: RadioTunerBand)
    suspend fun tuneToStation(radioTunerStation: RadioTunerStation)
    suspend fun tuneToFrequency(frequency: Int)
    /** The tab the tuner screen opens on; null for the default. */
    suspend fun setCurrentTunerTab(tab: String?)
}
