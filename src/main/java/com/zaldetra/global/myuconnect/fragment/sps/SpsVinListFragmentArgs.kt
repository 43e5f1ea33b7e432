/*
 * Holds a screen's one required navigation argument, vehicleCode, and converts it to and from a
 * Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write the value. The companion's
 * fromBundle and fromSavedStateHandle read it back through a key returned by
 * StringDecryptor.decrypt and throw IllegalArgumentException when that key is missing or maps to
 * null, so every instance they build holds a non-null code.
 */
package com.zaldetra.global.myuconnect.fragment.sps

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class SpsVinListFragmentArgs(
    val vehicleCode: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("vehicleCode", this.vehicleCode)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("vehicleCode",
                this.vehicleCode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpsVinListFragmentArgs {
            // The class loader is set before reading so that stored values are unmarshalled with
            // this class's loader.
            bundle.setClassLoader(SpsVinListFragmentArgs::class.java.classLoader)
            val __vehicleCode : String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                __vehicleCode = bundle.getString(StringDecryptor.decrypt("", ""))
                // getString returns null both for an explicit null and for a non-String value, and
                // both cases are rejected here.
                if (__vehicleCode == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            return SpsVinListFragmentArgs(__vehicleCode)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SpsVinListFragmentArgs {
            val __vehicleCode : String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                __vehicleCode =
                        savedStateHandle.get<String>(StringDecryptor.decrypt("", ""))
                // A stored null is rejected even though the key exists.
                if (__vehicleCode == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            return SpsVinListFragmentArgs(__vehicleCode)
        }
    }
}
