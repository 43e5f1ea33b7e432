/*
 * Carries a screen's navigation arguments, a required vehicleCode and an optional vin, and
 * converts them to and from a Bundle or a SavedStateHandle. The two to-methods write both fields.
 * The companion's from-methods read them back and throw IllegalArgumentException when vehicleCode
 * is missing or null. A missing vin becomes null. Each lookup in the from-methods uses a key
 * returned by StringDecryptor.decrypt.
 */
package com.zaldetra.global.myuconnect.fragment.sps

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class SpsRegisterVinManuallyFragmentArgs(
    val vehicleCode: String,
    val vin: String? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("vehicleCode", this.vehicleCode)
        // vin is written even when it is null, so the key exists with a null value, and the reader
        // keeps that null.
        result.putString("", this.vin)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("vehicleCode",
                this.vehicleCode)
        result.set("", this.vin)
        return result
    }

    override fun toString(): String {
        return "SpsRegisterVinManuallyFragmentArgs(vehicleCode=" + vehicleCode + "" + vin + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpsRegisterVinManuallyFragmentArgs {
            // The class loader is set before any get call so that values stored in the Bundle can
            // be unmarshalled with this class's loader.
            bundle.setClassLoader(SpsRegisterVinManuallyFragmentArgs::class.java.classLoader)
            val __vehicleCode : String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                __vehicleCode = bundle.getString(StringDecryptor.decrypt("", ""))
                // A key that is present but holds null is rejected the same way as an absent key,
                // which keeps the non-null constructor parameter valid.
                if (__vehicleCode == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            // vin is optional: an absent key yields null, the same as the constructor default.
            val __vin : String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                __vin = bundle.getString(StringDecryptor.decrypt("", ""))
            } else {
                __vin = null
            }
            return SpsRegisterVinManuallyFragmentArgs(__vehicleCode, __vin)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SpsRegisterVinManuallyFragmentArgs {
            val __vehicleCode : String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                __vehicleCode =
                        savedStateHandle.get<String>(StringDecryptor.decrypt("", ""))
                // Same rule as fromBundle: a stored null for vehicleCode fails instead of reaching
                // the non-null field.
                if (__vehicleCode == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val __vin : String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                // The nullable type argument accepts a stored null, so a handle made by
                // toSavedStateHandle with vin = null round-trips to null.
                __vin = savedStateHandle.get<String?>(StringDecryptor.decrypt("", ""))
            } else {
                __vin = null
            }
            return SpsRegisterVinManuallyFragmentArgs(__vehicleCode, __vin)
        }
    }
}
