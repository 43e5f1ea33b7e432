/*
 * Carries the single vehicleCode navigation argument for the smartphone station tutorial and
 * converts it to and from a Bundle or a SavedStateHandle. The two "to" methods store the value
 * under the literal key "vehicleCode". The two companion factories take their key from
 * StringDecryptor.decrypt, check that the key is present, read it, and throw
 * IllegalArgumentException if it is missing or its value is null.
 */
package com.zaldetra.global.myuconnect.fragment.smartphoneStation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class SmartphoneStationTutorialFragmentArgs(
    val vehicleCode: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("vehicleCode", this.vehicleCode)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["vehicleCode"] = this.vehicleCode
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SmartphoneStationTutorialFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any key is looked up.
            bundle.classLoader = SmartphoneStationTutorialFragmentArgs::class.java.classLoader
            if (!bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                // A key that is present but maps to null still fails here, so construction always
                // receives a non-null vehicleCode.
                val vehicleCode = bundle.getString(StringDecryptor.decrypt("", ""))
                    ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                return SmartphoneStationTutorialFragmentArgs(vehicleCode)
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SmartphoneStationTutorialFragmentArgs {
            if (!savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                // Follows the same two-step rule as fromBundle: both a missing key and a null
                // value raise IllegalArgumentException.
                val vehicleCode = savedStateHandle.get<String?>(StringDecryptor.decrypt("", ""))
                    ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                return SmartphoneStationTutorialFragmentArgs(vehicleCode)
            }
        }
    }
}
