package app.vehicle.viewmodel.climate

import com.zaldetra.global.myuconnect.model.utils.Measure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ClimateViewModelTest {

    @Test
    fun theSliderOffersHalfDegreesCelsiusFromLoToHiAndTakesOnlyThose() {
        val model = ClimateViewModel(isCelsius = true)
        assertEquals(model.lowTemperature, model.temperatureRange.first(), 0.0)
        assertEquals(model.highTemperature, model.temperatureRange.last(), 0.0)
        assertEquals(0.5, model.temperatureRange[1] - model.temperatureRange[0], 0.0)

        model.updateTemperature(23.5)
        assertEquals(Measure(23.5, "C"), model.measure.value)
        assertTrue(model.infoVisible.value)

        model.updateTemperature(23.3)
        assertEquals(23.5, model.measure.value?.value!!, 0.0)
        assertNull(model.temperatureOf(Measure(40.0, "C")))

        model.onSheetDismissed()
        assertFalse(model.infoVisible.value)
    }

    @Test
    fun fahrenheitGoesByWholeDegrees() {
        val model = ClimateViewModel(isCelsius = false)
        assertEquals(1.0, model.temperatureRange[1] - model.temperatureRange[0], 0.0)
        assertEquals(72.0, model.temperatureOf(model.measure.value)!!, 0.0)
    }
}
