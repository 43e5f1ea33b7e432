/*
 * Holds the one required navigation argument, profileName, for the edit sheet and converts it to
 * and from a Bundle or a SavedStateHandle. The writers store the value under "profileName". The
 * readers look it up with the key returned by StringDecryptor.decrypt and throw
 * IllegalArgumentException unless the entry exists and is non-null.
 */
package com.zaldetra.global.myuconnect.fragment.cpa

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class CpaEditSettingsFragmentArgs(
    val profileName: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // profileName is a non-null String, so the bundle always holds a value for this key.
        result.putString("profileName", this.profileName)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("profileName", this.profileName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CpaEditSettingsFragmentArgs {
            // The class loader is set before reading so the bundle's contents unparcel with this
            // app's classes.
            bundle.classLoader = CpaEditSettingsFragmentArgs::class.java.classLoader
            val __profileName : String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                __profileName = bundle.getString(StringDecryptor.decrypt("", ""))
                // A key that is present but maps to null is rejected, just like a missing key.
                if (__profileName == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            return CpaEditSettingsFragmentArgs(__profileName)
        }

        /**
         * Applies the same presence and non-null checks as fromBundle, but reads from a
         * SavedStateHandle.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CpaEditSettingsFragmentArgs {
            val __profileName : String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                __profileName = savedStateHandle.get<String>(StringDecryptor.decrypt("", ""))
                if (__profileName == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            return CpaEditSettingsFragmentArgs(__profileName)
        }
    }
}
