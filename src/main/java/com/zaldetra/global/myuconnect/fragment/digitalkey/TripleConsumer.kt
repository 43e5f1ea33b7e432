package com.zaldetra.global.myuconnect.fragment.digitalkey

import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyModel
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

internal class TripleConsumer(private val fragment: DigitalKeyFragment) {
    suspend fun consume(result: Triple<DigitalKeyVehicleState?, DigitalKeyModel.DigitalKeyObjectList?, Boolean>) {
        if (result.first == DigitalKeyVehicleState.PAIRED) {
            // Unchanged key list without shared keys: switch to the empty state and stop here
            if (!result.third && result.second?.sharedKeys?.isEmpty() == true) {
                fragment.applyPairedState(true)
                fragment.showMessage(StringDecryptor.decrypt("", ""))
            } else {
                val hasShares = result.second?.sharedKeys?.isNotEmpty() == true
                if (hasShares) {
                    fragment.applyPairedState(false)
                    val adapter = fragment.keysAdapterFrom()
                    adapter.submitList(result.second?.sharedKeys)
                    fragment.bindOwnerKeyFrom(result.second?.ownerKey)
                    fragment.bindKeyListFrom(result.second?.sharedKeys)
                    fragment.countKeyAvailabilityFrom(result.second)?.also {
                        fragment.showDialogFrom(StringDecryptor.decrypt("", ""), it)
                    }
                } else {
                    fragment.applyPairedState(false)
                    fragment.bindOwnerKeyFrom(result.second?.ownerKey)
                    fragment.countKeyAvailabilityFrom(result.second)?.also {
                        fragment.showDialogFrom(StringDecryptor.decrypt("", ""), it)
                    }
                }
            }
        } else if (result.first == DigitalKeyVehicleState.UNPAIRED) {
            fragment.showMessage(StringDecryptor.decrypt("", ""))
        }
    }
}
