package app.vehicle.viewmodel.climate

import androidx.lifecycle.ViewModel
import com.zaldetra.global.myuconnect.model.utils.Measure
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The climate temperature of a remote start, picked on ClimateBottomSheetFragment's slider: the values
 * the slider offers (the unit's range, with LO and HI at its ends), the chosen one, and whether the
 * information text is shown.
 */
class ClimateViewModel @JvmOverloads constructor(val isCelsius: Boolean = true) : ViewModel() {

    /** Lowest value: the slider shows it as LO. */
    val lowTemperature: Double = if (isCelsius) 16.0 else 60.0

    /** Highest value: the slider shows it as HI. */
    val highTemperature: Double = if (isCelsius) 28.0 else 84.0

    /** The slider's values: half degrees Celsius, whole degrees Fahrenheit. */
    val temperatureRange: Array<Double> = generateSequence(lowTemperature) { it + if (isCelsius) 0.5 else 1.0 }
        .takeWhile { it <= highTemperature }.toList().toTypedArray()

    private val measureState = MutableStateFlow<Measure?>(Measure(if (isCelsius) 22.0 else 72.0, unit()))
    val measure: StateFlow<Measure?> = measureState

    private val infoState = MutableStateFlow(false)
    val infoVisible: StateFlow<Boolean> = infoState

    private fun unit() = if (isCelsius) "C" else "F"

    /** The measure's value when it is one the slider offers, else null. */
    fun temperatureOf(measure: Measure?): Double? = measure?.value?.takeIf { it in temperatureRange }

    fun updateTemperature(value: Double) {
        if (value !in temperatureRange) return
        measureState.value = Measure(value, unit())
        infoState.value = true
    }

    fun onSheetDismissed() {
        infoState.value = false
    }
}
