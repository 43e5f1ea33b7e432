/*
 * Defines the digital key data contract for one vehicle, keyed by VIN. Vehicle state can be
 * watched as LiveData or read once by suspending. The remaining calls suspend and return a
 * nullable Result2, so callers must handle both a null return and the result's own outcome.
 */
package app.data.vehicle.api

import androidx.lifecycle.LiveData
import app.account.api.Result2
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyDeleteActions
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyModel.DigitalKeyObjectList
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState

/**
 * In deleteDigitalKey, deviceId defaults to null, pin is nullable, and the all flag is required.
 */
interface DigitalKeyRepository {

    /**
     * The returned LiveData is non-null; the one-shot variant below may yield null.
     */
    fun observeVehicleState(vin: String): LiveData<DigitalKeyVehicleState>

    suspend fun getVehicleState(vin: String): DigitalKeyVehicleState?

    suspend fun getDigitalKeys(userId: String, vin: String): Result2<DigitalKeyObjectList>?

    suspend fun getDigitalKeyVehicleState(userId: String, vin: String): Result2<DigitalKeyVehicleState>?

    suspend fun deleteDigitalKey(userId: String, vin: String, pin: String?, deviceId: String? = null, all: Boolean, deleteActions: DigitalKeyDeleteActions): Result2<Any>?

    suspend fun getDigitalKeyToken(userId: String, vin: String): Result2<String>?
}
