package com.lantera.amimobilemodule.tool_linkanddrivebluetooth

import android.os.Looper
import com.lantera.amimobilemodule.entrypoint.SmartphoneStation
import com.lantera.amimobilemodule.standin.HeadUnitStandIn
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SpeedVolumeAdjustment
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.viewmodel.SpeedVolumeAdjustmentViewModel
import com.lantera.amimobilemodule.tool_widgetcomponents.common.result.UiResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpeedVolumeAdjustmentViewModelTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aChoiceReachesTheCarAndAFailedOneFallsBackToTheLastValue() {
        SmartphoneStation.registerDependencies(RuntimeEnvironment.getApplication())
        val headUnit = KoinJavaComponent.get<HeadUnitStandIn>(HeadUnitStandIn::class.java)
        val viewModel = SpeedVolumeAdjustmentViewModel()
        val looper = shadowOf(Looper.getMainLooper())

        viewModel.setSpeedVolumeAdjustment(SpeedVolumeAdjustment.HIGH)
        looper.idle()
        assertEquals(UiResult.Success(SpeedVolumeAdjustment.HIGH), runBlocking { viewModel.getSpeedVolumeAdjustmentFlow().first() })

        headUnit.connected.value = false
        viewModel.setSpeedVolumeAdjustment(SpeedVolumeAdjustment.LOW)
        looper.idle()
        assertEquals(SpeedVolumeAdjustment.HIGH, runBlocking { headUnit.SmartAudio().getSpeedVolumeAdjustment().first() })
        assertEquals(UiResult.Success(SpeedVolumeAdjustment.HIGH), runBlocking { viewModel.getSpeedVolumeAdjustmentFlow().first() })
    }
}
