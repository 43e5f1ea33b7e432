// STAND-IN for the car's head unit as the vehicle connection SDK reaches it for media (a device,
// not rebuilt). It keeps the radio settings and the tuner's frequency ranges in memory: settings
// sent to it change that state as the car would (a null flag leaves the car's value), and every
// change shows in its settings flow.
package com.obreno.cd2.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCFrequencyRanges
import com.obreno.cd2.vehicleconnection.model.VCMediaSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class VCMediaHeadUnit(
    initial: VCMediaSettings = VCMediaSettings(false, false, false, false),
    /** The ranges the car's tuner reports; none until the car tells them. */
    var frequencyRanges: VCFrequencyRanges = VCFrequencyRanges(emptyList()),
) {
    private val state = MutableStateFlow(initial)

    val settings: StateFlow<VCMediaSettings> get() = state

    fun applySettings(sent: VCMediaSettings): VCMediaSettings {
        val now = state.value
        state.value = VCMediaSettings(
            sent.serviceAnnouncements ?: now.serviceAnnouncements,
            sent.sourceHandover ?: now.sourceHandover,
            sent.trafficAnnouncements ?: now.trafficAnnouncements,
            sent.alternativeFrequency ?: now.alternativeFrequency,
        )
        return state.value
    }

    companion object {
        /** The head unit of the connected car. */
        @JvmStatic
        val shared = VCMediaHeadUnit()
    }
}
