/*
 * Reacts to a vehicle state. A null state does nothing, PAIRED calls onVehiclePaired, and every
 * other non-null state shows a message through the view model.
 */
package com.zaldetra.global.myuconnect.fragment.digitalkey

import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

suspend fun DigitalKeyFragment.VehicleStateHandler(
    state: DigitalKeyVehicleState?
) {
    if (state != null) {
        if (state == DigitalKeyVehicleState.PAIRED)
             viewModel.onVehiclePaired()
         else
             viewModel.showMessage(StringDecryptor.decrypt("", ""))
    }
}
