/*
 * Carries two optional string arguments, tripId and segmentId, for a navigation destination, and
 * converts them to and from a Bundle or a SavedStateHandle. The two writers store both values
 * under the keys "tripId" and "segmentId", nulls included. The two readers look each value up
 * under a key returned by StringDecryptor.decrypt and fall back to null when that key is absent,
 * so a missing entry never throws.
 */
package com.zaldetra.global.myuconnect.fragment.offroadpage

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class OffRoadPagesMapFragmentArgs(
    val tripId: String? = null,
    val segmentId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null tripId is still written, so the key exists in the result with a null value.
        result.putString("tripId", this.tripId)
        result.putString("segmentId", this.segmentId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("tripId", this.tripId)
        result.set("segmentId", this.segmentId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OffRoadPagesMapFragmentArgs {
            // The class loader is set before any read so that stored objects are unparcelled with
            // the loader that holds this app's classes.
            bundle.classLoader = OffRoadPagesMapFragmentArgs::class.java.classLoader
            val __tripId: String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                // A present key may still map to null, which passes through unchanged to the
                // result.
                __tripId = bundle.getString(StringDecryptor.decrypt("", ""))
            } else {
                __tripId = null
            }
            val __segmentId: String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                __segmentId = bundle.getString(StringDecryptor.decrypt("", ""))
            } else {
                __segmentId = null
            }
            return OffRoadPagesMapFragmentArgs(__tripId, __segmentId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            OffRoadPagesMapFragmentArgs {
            // Follows the same rule as fromBundle: an absent key yields null, and so does a key
            // stored with a null value.
            val __tripId: String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                __tripId = savedStateHandle.get<String?>(StringDecryptor.decrypt("", ""))
            } else {
                __tripId = null
            }
            val __segmentId: String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                __segmentId = savedStateHandle.get<String?>(StringDecryptor.decrypt("", ""))
            } else {
                __segmentId = null
            }
            return OffRoadPagesMapFragmentArgs(__tripId, __segmentId)
        }
    }
}
