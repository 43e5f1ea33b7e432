/*
 * Holds one trip identifier for a navigation destination and converts it to and from a Bundle or a
 * SavedStateHandle. The two write methods store the value under the literal key "tripId". The two
 * read methods look the value up under a key returned by StringDecryptor.decrypt, throw when that
 * key holds null, and use another decrypted string when the key is absent.
 */
package com.zaldetra.global.myuconnect.fragment.tripreport

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Built directly, tripId is "last" unless a caller passes a value.
 */
data class TripReportMapFragmentArgs(

    val tripId: String = "last"

) : NavArgs {

    fun toBundle() = Bundle().apply {
        putString("tripId", this@TripReportMapFragmentArgs.tripId)
    }

    fun toSavedStateHandle() = SavedStateHandle().apply {
        set("tripId", this@TripReportMapFragmentArgs.tripId)
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): TripReportMapFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel its contents with
            // this app's classes.
            bundle.classLoader = TripReportMapFragmentArgs::class.java.classLoader
            val __tripId : String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                __tripId = bundle.getString(StringDecryptor.decrypt("", ""))
                // A key that is present but maps to null is an error and does not fall back to a
                // default.
                if (__tripId == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                // On this path the value comes from decrypt, not from the constructor's "last"
                // default.
                __tripId = StringDecryptor.decrypt("", "")
            }
            return TripReportMapFragmentArgs(__tripId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TripReportMapFragmentArgs {
            val __tripId : String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                // The indexed get takes its type, String?, from the declared variable.
                __tripId = savedStateHandle[StringDecryptor.decrypt("", "")]
                if (__tripId == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                __tripId = StringDecryptor.decrypt("", "")
            }
            return TripReportMapFragmentArgs(__tripId)
        }
    }

}
