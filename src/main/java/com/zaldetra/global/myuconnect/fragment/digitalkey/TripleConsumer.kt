/*
 * Turns each combined vehicle state, key list and change flag into calls on the fragment. A paired
 * vehicle leads to one of three branches, chosen by the flag and by whether shared keys exist; an
 * unpaired vehicle only shows a dialog, and any other state, null included, changes nothing.
 */
package com.zaldetra.global.myuconnect.fragment.digitalkey

import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyModel
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

internal class TripleConsumer(private val fragment: DigitalKeyFragment) {
    suspend fun consume(result: Triple<DigitalKeyVehicleState?, DigitalKeyModel.DigitalKeyObjectList?, Boolean>) {
        if (result.first == DigitalKeyVehicleState.PAIRED) {
            // Unchanged key list without shared keys: switch to the empty state and stop here
            if (!result.third && result.second?.sharedKeys?.isEmpty() == true) {
                fragment.setPairedState(true)
                fragment.showDialog(StringDecryptor.decrypt("", ""))
            } else {
                // Reached when the flag is set or sharedKeys is not known to be empty; a null list
                // or null sharedKeys gives hasShares false.
                val hasShares = result.second?.sharedKeys?.isNotEmpty() == true
                if (hasShares) {
                    fragment.setPairedState(false)
                    val adapter = fragment.keysAdapter
                    adapter.submitList(result.second?.sharedKeys)
                    fragment.bindOwnerKey(result.second?.ownerKey)
                    fragment.bindKeyList(result.second?.sharedKeys)
                    // The dialog appears only when countKeyAvailability returns non-null, and it
                    // receives that value.
                    fragment.countKeyAvailability(result.second)?.also {
                        fragment.showDialog(StringDecryptor.decrypt("", ""), it)
                    }
                } else {
                    fragment.setPairedState(false)
                    fragment.bindOwnerKey(result.second?.ownerKey)
                    fragment.countKeyAvailability(result.second)?.also {
                        fragment.showDialog(StringDecryptor.decrypt("", ""), it)
                    }
                }
            }
        } else if (result.first == DigitalKeyVehicleState.UNPAIRED) {
            fragment.showDialog(StringDecryptor.decrypt("", ""))
        }
    }
}
