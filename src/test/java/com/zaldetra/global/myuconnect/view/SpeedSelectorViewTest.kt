package com.zaldetra.global.myuconnect.view

import org.robolectric.RuntimeEnvironment
import app.locale2.UnitSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpeedSelectorViewTest {

    private fun view() = SpeedSelectorView(RuntimeEnvironment.getApplication())

    @Test
    fun theSuppressionDurationIsPickedAndHeard() {
        val selector = view()
        val heard = mutableListOf<Double>()
        selector.setOnValueChangeListener { heard += it }
        selector.selectValue(12.0)
        assertEquals(12.0, selector.value, 0.0)
        assertEquals(12.0, heard.last(), 0.0)
        selector.selectValue(5.0)
        assertEquals(4.0, selector.value, 0.0)
    }

    @Test
    fun speedLimitsFollowTheUnitSystemAndTheThresholdMode() {
        val selector = view()
        selector.setUnitSystem(UnitSettings.UnitSystem.System.IMPERIAL)
        selector.setSpeed(65)
        assertEquals(65.0, selector.value, 0.0)
        assertEquals("mph", selector.metricUnitMeasure)
        selector.setUnitSystem(UnitSettings.UnitSystem.System.METRIC)
        selector.setSpeed(130)
        assertEquals(130.0, selector.value, 0.0)
        selector.setThreshold(true)
        selector.setSpeed(12)
        assertEquals(10.0, selector.value, 0.0)
    }
}
