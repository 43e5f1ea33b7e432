// Stand-in for the car's head unit (a device reached through the vehicle SDK, not available
// here). It keeps the speaker, volume and tuner state in memory: the stations it knows are the
// ones handed to it with addStation, and every command changes that state as the car would.
package com.lantera.amimobilemodule.standin

import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerAnnouncementType
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerBand
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerDABSlideshow
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStation
import com.lantera.amimobilemodule.feature_radiotuner.repository.IRadioTunerRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SpeedVolumeAdjustment
import com.lantera.amimobilemodule.tool_pimswrapper.repository.abstracts.IPimsRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.ISpeakerRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.IVolumeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class HeadUnitStandIn(
    override val equalizerRange: IntRange = -5..5,
) : ISpeakerRepository, IVolumeRepository, IRadioTunerRepository, IPimsRepository {

    val connected = MutableStateFlow(true)

    // Speakers
    private val bass = MutableStateFlow(0)
    private val middle = MutableStateFlow(0)
    private val treble = MutableStateFlow(0)
    override val equalizerBassFlow: Flow<Int> get() = bass
    override val equalizerMiddleFlow: Flow<Int> get() = middle
    override val equalizerTrebleFlow: Flow<Int> get() = treble

    private fun step(band: MutableStateFlow<Int>, delta: Int) {
        check(connected.value) { "Head unit not connected" }
        band.value = (band.value + delta).coerceIn(equalizerRange)
    }

    override suspend fun increaseEqualizerBass() = step(bass, 1)
    override suspend fun decreaseEqualizerBass() = step(bass, -1)
    override suspend fun increaseEqualizerMiddle() = step(middle, 1)
    override suspend fun decreaseEqualizerMiddle() = step(middle, -1)
    override suspend fun increaseEqualizerTreble() = step(treble, 1)
    override suspend fun decreaseEqualizerTreble() = step(treble, -1)

    // Volume
    val isDragging = MutableStateFlow(false)
    val volume = MutableStateFlow(50)
    override val isDraggingFlow: Flow<Boolean> get() = isDragging
    override val externalSpeakerVolumePercentageFlow: Flow<Int> get() = volume

    // Tuner
    private val stations = MutableStateFlow<List<RadioTunerStation>>(emptyList())
    private val band = MutableStateFlow(RadioTunerBand.FM)
    private val current = MutableStateFlow<RadioTunerStation?>(null)
    private val mute = MutableStateFlow(true)
    private val tunerSource = MutableStateFlow(false)
    private val scanning = MutableStateFlow(false)
    private val slideshowSeen = MutableStateFlow<RadioTunerDABSlideshow?>(null)
    val programName = MutableStateFlow("")
    val slideshow = MutableStateFlow<RadioTunerDABSlideshow?>(null)
    val automaticBand = MutableStateFlow<RadioTunerBand?>(null)
    val announcement = MutableStateFlow<RadioTunerAnnouncementType?>(null)
    val steeringWheelNext = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val steeringWheelPrevious = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    var currentTab: String? = null
        private set

    /** A station the tuner receives. */
    fun addStation(station: RadioTunerStation) {
        stations.value = stations.value.filterNot { it.isLooseEqual(station) } + station
        if (current.value == null && station.band == band.value) current.value = station
    }

    override val radioTunerCurrentBandFlow: Flow<RadioTunerBand> get() = band
    override val currentStationFlow: Flow<RadioTunerStation> get() = current.filterNotNull()
    override val currentStationInfoFlow: Flow<RadioTunerStation?> get() = current
    override val currentProgramNameFlow: Flow<String> get() = programName
    override val isMuteFlow: Flow<Boolean> get() = mute
    override val isScanningStationsFlow: StateFlow<Boolean> get() = scanning
    override val automaticSwitchingBandFlow: Flow<RadioTunerBand?> get() = automaticBand
    override val announcementFlow: Flow<RadioTunerAnnouncementType?> get() = announcement

    override fun isTunerSourceFlow(): Flow<Boolean> = tunerSource
    override fun onSWCNextPressedFlow(): Flow<Unit> = steeringWheelNext
    override fun onSWCPreviousPressedFlow(): Flow<Unit> = steeringWheelPrevious

    override fun getRadioTunerPresets(band: RadioTunerBand): Flow<List<RadioTunerStation>> =
        stations.map { list -> list.filter { it.band == band && it.preset != -1 }.sortedBy { it.preset } }

    override fun getRadioTunerStationsWithPresets(): Flow<List<RadioTunerStation>> = stations

    override fun getDABSlideshow(): Flow<RadioTunerDABSlideshow?> =
        combine(slideshow, current) { show, station -> show?.takeIf { it.sid != null && it.sid == station?.sid } }

    override fun getDABSlideshowSeenFlow(): Flow<RadioTunerDABSlideshow?> = slideshowSeen

    override fun setDABSlideshowSeen(slideshow: RadioTunerDABSlideshow) {
        slideshowSeen.value = slideshow
    }

    override suspend fun getListOfBandStations(radioTunerBand: RadioTunerBand, clearLogoCache: Boolean, fullHorizon: Boolean) =
        stations.value.filter { it.band == radioTunerBand }

    override suspend fun canSeek(): Boolean = band.value == RadioTunerBand.FM || band.value == RadioTunerBand.AM

    override suspend fun isTunerSource(): Boolean = tunerSource.value

    override suspend fun setTunerSource(band: RadioTunerBand?) {
        tunerSource.value = true
        if (band != null && band != this.band.value) {
            this.band.value = band
            current.value = stations.value.firstOrNull { it.band == band }
        }
    }

    override suspend fun setMute(isMute: Boolean) {
        mute.value = isMute
    }

    /** FM, then AM, then DAB, then FM again. */
    override suspend fun goNextBand() {
        val bands = listOf(RadioTunerBand.FM, RadioTunerBand.AM, RadioTunerBand.DAB)
        val next = bands[(bands.indexOf(band.value) + 1) % bands.size]
        band.value = next
        current.value = stations.value.firstOrNull { it.band == next }
    }

    override suspend fun startRadioTunerStationsScan() {
        scanning.value = true
    }

    override suspend fun stopScan() {
        scanning.value = false
    }

    override suspend fun updatePreset(station: RadioTunerStation, isPreset: Boolean) {
        val used = stations.value.filter { it.band == station.band }.map { it.preset }.toSet()
        val preset = if (isPreset) (1..Int.MAX_VALUE).first { it !in used } else -1
        stations.value = stations.value.map { if (it.isLooseEqual(station)) it.copy(preset = preset) else it }
    }

    override suspend fun startPreset(preset: Int, band: RadioTunerBand) {
        stations.value.firstOrNull { it.band == band && it.preset == preset }?.let { tuneToStation(it) }
    }

    override suspend fun tuneToStation(radioTunerStation: RadioTunerStation) {
        band.value = radioTunerStation.band
        current.value = stations.value.firstOrNull { it.isLooseEqual(radioTunerStation) } ?: radioTunerStation
    }

    override suspend fun tuneToFrequency(frequency: Int) {
        current.value = stations.value.firstOrNull { it.band == band.value && it.frequency == frequency }
            ?: RadioTunerStation(null, null, frequency, band.value, -1)
    }

    override suspend fun setCurrentTunerTab(tab: String?) {
        currentTab = tab
    }

    private val speedVolumeAdjustment = MutableStateFlow(SpeedVolumeAdjustment.OFF)

    /** The car's audio settings over the Bluetooth link. */
    inner class SmartAudio : SmartAudioRepository() {
        override fun isConnectedFlow(): Flow<Boolean> = connected

        override fun getSpeedVolumeAdjustment(): Flow<SpeedVolumeAdjustment> = speedVolumeAdjustment

        override suspend fun setSpeedVolumeAdjustment(speedVolumeAdjustment: SpeedVolumeAdjustment) {
            check(connected.value) { "Head unit not connected" }
            this@HeadUnitStandIn.speedVolumeAdjustment.value = speedVolumeAdjustment
        }
    }

    /** The module's host as the stand-in sees it: connected while [connected] is true, no phone actions. */
    inner class Orchestrator : AUseCaseOrchestrator() {
        override fun isConnectedFlow(): Flow<Boolean> = connected

        override fun getPhoneActionList(): List<ACommonAction> = emptyList()
    }
}
