package app.config.vehiclemedia.data

import app.config.ConnectionState
import app.config.foundation.core.ErrorCodes
import app.config.foundation.core.ErrorSerializer
import app.config.vehiclemedia.provider.VehicleProvider
import app.config.vehiclemedia.results.VehicleResult
import com.obreno.cd2.vehicleconnection.VCMediaHeadUnit
import com.obreno.cd2.vehicleconnection.model.VCMediaSettings
import kotlinx.coroutines.flow.Flow

/**
 * The vehicle's media system over the Bluetooth link: each call reaches the head unit only while
 * the link ([connectivity]) is connected, else it answers "connection unavailable".
 */
class MediaDataProvider(
    private val connectivity: ConnectionState.Companion,
    private val headUnit: VCMediaHeadUnit = VCMediaHeadUnit.shared,
) : VehicleProvider {

    private inline fun <T> onVehicle(call: () -> T): VehicleResult<T> {
        if (connectivity.current != ConnectionState.CONNECTED) return VehicleResult.VehicleError(ErrorCodes.connectionUnavailable())
        return try {
            VehicleResult.VehicleSuccess(call())
        } catch (e: Exception) {
            VehicleResult.VehicleError(ErrorSerializer.wrap(e))
        }
    }

    override suspend fun applySettings(settings: VCMediaSettings): VehicleResult<Any?> = onVehicle { headUnit.applySettings(settings) }

    override suspend fun mediaSettings() = onVehicle { headUnit.settings.value }

    override suspend fun frequencyRanges() = onVehicle { headUnit.frequencyRanges }

    override fun settingsChanges(): Flow<VCMediaSettings> = headUnit.settings
}
