package app.config.vehiclemedia.provider

import app.config.vehiclemedia.results.VehicleResult
import com.obreno.cd2.vehicleconnection.model.VCFrequencyRanges
import com.obreno.cd2.vehicleconnection.model.VCMediaSettings
import kotlinx.coroutines.flow.Flow

/** The vehicle's media system, as the handlers of the vehicle media component reach it. */
interface VehicleProvider {
    /** Sends [settings] (a null flag leaves the vehicle's value); answers the vehicle's settings after. */
    suspend fun applySettings(settings: VCMediaSettings): VehicleResult<Any?>

    suspend fun mediaSettings(): VehicleResult<VCMediaSettings>

    suspend fun frequencyRanges(): VehicleResult<VCFrequencyRanges>

    /** The vehicle's settings, now and on every change. */
    fun settingsChanges(): Flow<VCMediaSettings>
}
