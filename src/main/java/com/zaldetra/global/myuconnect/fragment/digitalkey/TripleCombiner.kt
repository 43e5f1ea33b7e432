/*
 * Packs the latest vehicle state, key list and change flag into a Triple, nulls included;
 * StateObserver gives this to combine so TripleConsumer receives all three together.
 */
package com.zaldetra.global.myuconnect.fragment.digitalkey

import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyModel
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState

internal class TripleCombiner {
    suspend fun combine(
        vehicleState: DigitalKeyVehicleState?,
        keyObjects: DigitalKeyModel.DigitalKeyObjectList?,
        hasKeyChanged: Boolean
    ): Triple<DigitalKeyVehicleState?, DigitalKeyModel.DigitalKeyObjectList?, Boolean> {
        return Triple(vehicleState, keyObjects, hasKeyChanged)
    }
}
