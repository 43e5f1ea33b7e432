/*
 * Carries one optional, nullable string argument for a navigation destination, and converts it to
 * and from a Bundle and a SavedStateHandle. The two writers store the value under the literal key
 * "topolinoScannedVin". The two readers look it up under a key returned by
 * StringDecryptor.decrypt, and when that key is absent they use a second decrypt result instead.
 * Neither reader throws, and a stored null comes back as null.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment.addTopolinoVehicle

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class AddTopolinoVinManuallyFragmentArgs(
    val topolinoScannedVin: String? = ""
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // putString accepts null, so a null VIN is kept as an entry with a null value rather than
        // left out, and containsKey still reports that entry.
        result.putString("topolinoScannedVin", this.topolinoScannedVin)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("topolinoScannedVin", this.topolinoScannedVin)
        return result
    }

    companion object {
        @JvmStatic

        fun fromBundle(bundle: Bundle): AddTopolinoVinManuallyFragmentArgs {
            // The Bundle's class loader is set before any lookup, so the Bundle unparcels its
            // entries with this class's loader.
            bundle.setClassLoader(AddTopolinoVinManuallyFragmentArgs::class.java.classLoader)
            val __topolinoScannedVin : String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                __topolinoScannedVin = bundle.getString(StringDecryptor.decrypt("", ""))
            } else {
                // A missing key is not an error here: the argument is optional, and the fallback
                // comes from a decrypt call rather than from the constructor default.
                __topolinoScannedVin = StringDecryptor.decrypt("", "")
            }
            return AddTopolinoVinManuallyFragmentArgs(__topolinoScannedVin)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            AddTopolinoVinManuallyFragmentArgs {
            val __topolinoScannedVin : String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                __topolinoScannedVin = savedStateHandle[StringDecryptor.decrypt("", "")]
            } else {
                __topolinoScannedVin = StringDecryptor.decrypt("", "")
            }
            return AddTopolinoVinManuallyFragmentArgs(__topolinoScannedVin)
        }
    }
}
