/*
 * Holds the navigation arguments of an enrollment container fragment and moves them into and out
 * of a Bundle or a SavedStateHandle. The fields are a required graph resource id, optional brand
 * and image URL strings, an optional nested Bundle of arguments for the start destination, and a
 * start destination id that defaults to -1. toBundle and toSavedStateHandle write every field
 * under a fixed key. fromBundle and fromSavedStateHandle check one key per field, fill absent
 * optional fields with null or -1, and throw IllegalArgumentException when the graph id is
 * missing.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * graphResId is the only field without a default, so it must be supplied when building the object
 * and must be present when reading it back.
 */
data class DefaultEnrollmentContainerFragmentArgs(
    val graphResId: Int,
    val brand: String? = null,
    val imageUrl: String? = null,
    val startDestinationArgs: Bundle? = null,
    val startDestination: Int = -1
) : NavArgs {
	/**
	 * Null brand, imageUrl or startDestinationArgs values are still written, so the keys exist in
	 * the result and hold null.
	 */
	fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("brand", this.brand)
        result.putString("imageUrl", this.imageUrl)
        // Bundle implements Parcelable, so the nested arguments are stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putParcelable("startDestinationArgs", this.startDestinationArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putSerializable("startDestinationArgs", this.startDestinationArgs as Serializable?)
        }
        // Both ints are always written, so a start destination of -1 is stored explicitly rather
        // than left out.
        result.putInt("graphResId", this.graphResId)
        result.putInt("startDestination", this.startDestination)
        return result
    }

    /**
     * Mirrors toBundle entry for entry, with the ints stored boxed through set.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("brand", this.brand)
        result.set("imageUrl", this.imageUrl)
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.set("startDestinationArgs", this.startDestinationArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.set("startDestinationArgs", this.startDestinationArgs as Serializable?)
        }
        result.set("graphResId", this.graphResId)
        result.set("startDestination", this.startDestination)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DefaultEnrollmentContainerFragmentArgs {
            // Sets this class's loader so that Parcelable values inside the bundle, such as the
            // nested start-destination Bundle, can be unmarshalled when they are read.
            bundle.classLoader = DefaultEnrollmentContainerFragmentArgs::class.java.classLoader
            val __graphResId : Int
            val __brand : String?
            if (bundle.containsKey(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))) {
                __brand = bundle.getString(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))
            } else {
                __brand = null
            }
            val __imageUrl : String?
            if (bundle.containsKey(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))) {
                __imageUrl = bundle.getString(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))
            } else {
                __imageUrl = null
            }
            val __startDestinationArgs : Bundle?
            if (bundle.containsKey(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                    // The stored value is cast to Bundle?, so a value of any other type under this
                    // key throws ClassCastException instead of falling back to null.
                    __startDestinationArgs = bundle.get(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", "")) as Bundle?
                } else {
                    throw UnsupportedOperationException(Bundle::class.java.name + com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))
                }
            } else {
                __startDestinationArgs = null
            }
            // A missing graph id fails the whole read, because no default exists for it.
            if (bundle.containsKey(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))) {
                __graphResId = bundle.getInt(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))
            } else {
                throw IllegalArgumentException(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))
            }
            val __startDestination : Int
            // A missing start destination falls back to -1, the same default as the constructor,
            // so a write followed by a read returns the same value.
            if (bundle.containsKey(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))) {
                __startDestination = bundle.getInt(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))
            } else {
                __startDestination = -1
            }
            return DefaultEnrollmentContainerFragmentArgs(__graphResId, __brand, __imageUrl, __startDestinationArgs, __startDestination)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DefaultEnrollmentContainerFragmentArgs {
            // The ints are read as Int? because a SavedStateHandle can hold null under a key that
            // exists, which a Bundle's getInt cannot report.
            val __graphResId : Int?
            val __brand : String?
            if (savedStateHandle.contains(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))) {
                __brand = savedStateHandle.get<String?>(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))
            } else {
                __brand = null
            }
            val __imageUrl : String?
            if (savedStateHandle.contains(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))) {
                __imageUrl = savedStateHandle.get<String?>(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))
            } else {
                __imageUrl = null
            }
            val __startDestinationArgs : Bundle?
            if (savedStateHandle.contains(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                    __startDestinationArgs = savedStateHandle.get<Bundle?>(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))
                } else {
                    throw UnsupportedOperationException(Bundle::class.java.name + com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))
                }
            } else {
                __startDestinationArgs = null
            }
            if (savedStateHandle.contains(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))) {
                __graphResId = savedStateHandle.get<Int?>(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))
                // A graph id key that is present but holds null fails the same way as a missing
                // key.
                if (__graphResId == null) {
                    throw IllegalArgumentException(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))
            }
            val __startDestination : Int?
            if (savedStateHandle.contains(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))) {
                __startDestination = savedStateHandle.get<Int?>(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))
                // Only an absent key yields -1. For example, a handle whose start-destination key
                // holds null throws here, while a handle without that key gives -1.
                if (__startDestination == null) {
                    throw IllegalArgumentException(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))
                }
            } else {
                __startDestination = -1
            }
            // Both ints were checked for null above, so they are smart-cast to Int for the
            // constructor.
            return DefaultEnrollmentContainerFragmentArgs(__graphResId, __brand, __imageUrl, __startDestinationArgs, __startDestination)
        }
    }
}
