package com.lantera.amimobilemodule.feature_radiotuner

import com.lantera.amimobilemodule.entrypoint.SmartphoneStation
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerBand
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStation
import com.lantera.amimobilemodule.feature_radiotuner.viewmodel.RadioTunerListViewModel
import com.lantera.amimobilemodule.standin.HeadUnitStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RadioTunerListViewModelTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun listShowsTheBandsStationsAndAFavouriteOrATuneReachesTheCar() = runBlocking {
        SmartphoneStation.registerDependencies(RuntimeEnvironment.getApplication())
        val headUnit = KoinJavaComponent.get<HeadUnitStandIn>(HeadUnitStandIn::class.java)
        val uno = RadioTunerStation(0x5201, "Radio Uno", 89300, RadioTunerBand.FM, -1)
        val due = RadioTunerStation(0x5202, "Radio Due", 91700, RadioTunerBand.FM, -1)
        headUnit.addStation(uno)
        headUnit.addStation(due)
        headUnit.addStation(RadioTunerStation(null, null, 1008, RadioTunerBand.AM, -1))
        val viewModel = RadioTunerListViewModel()

        withTimeout(5000) {
            val items = viewModel.radioTunerList.first { it.isNotEmpty() }
            assertEquals(listOf("Radio Uno", "Radio Due"), items.map { it.stationObj.name })
            assertEquals(listOf(true, false), items.map { it.isPlaying })

            viewModel.updateFavorite(due, true)
            val favourite = viewModel.radioTunerList.first { list -> list.any { it.isFavorite } }
            assertEquals("Radio Due", favourite.single { it.isFavorite }.stationObj.name)

            viewModel.startStation(due)
            assertEquals(due.sid, headUnit.currentStationFlow.first { it.sid == due.sid }.sid)
            assertFalse(headUnit.isMuteFlow.first { !it })
        }
    }

    @Test
    fun aSecondPlayPauseOnTheSameStationUnmutes() = runBlocking {
        SmartphoneStation.registerDependencies(RuntimeEnvironment.getApplication())
        val headUnit = KoinJavaComponent.get<HeadUnitStandIn>(HeadUnitStandIn::class.java)
        headUnit.addStation(RadioTunerStation(0x5201, "Radio Uno", 89300, RadioTunerBand.FM, -1))
        headUnit.setTunerSource(RadioTunerBand.FM)
        headUnit.setMute(false)
        val viewModel = RadioTunerListViewModel()

        withTimeout(5000) {
            viewModel.onPlayPause()
            viewModel.miniPlayerState.first { it.isMute }
            viewModel.onPlayPause()
            assertFalse(headUnit.isMuteFlow.first { !it })
        }
    }

    @Test
    fun nextBandFromADabStationTunesItsFmCounterpartOnFm() = runBlocking {
        SmartphoneStation.registerDependencies(RuntimeEnvironment.getApplication())
        val headUnit = KoinJavaComponent.get<HeadUnitStandIn>(HeadUnitStandIn::class.java)
        headUnit.addStation(RadioTunerStation(0x5201, "Radio Uno", 89300, RadioTunerBand.FM, -1))
        headUnit.addStation(RadioTunerStation(0xD201, "Radio Uno DAB", 225648, RadioTunerBand.BAND_DAB, -1, linkedFmFrequency = 89300))
        headUnit.setTunerSource(RadioTunerBand.BAND_DAB)
        RadioTunerListViewModel().goNextBand()

        withTimeout(5000) {
            val station = headUnit.currentStationFlow.first { it.band != RadioTunerBand.BAND_DAB }
            assertEquals(RadioTunerBand.FM, station.band)
            assertEquals(89300, station.frequency)
        }
    }
}
