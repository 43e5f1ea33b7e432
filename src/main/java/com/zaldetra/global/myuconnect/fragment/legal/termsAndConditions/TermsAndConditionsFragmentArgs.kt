/*
 * Carries one optional documents Bundle argument for a navigation destination and converts it to
 * and from a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write under the literal
 * key "documents". fromBundle and fromSavedStateHandle look up the key returned by
 * StringDecryptor.decrypt instead. When that key is absent, they return an instance whose
 * documents is null.
 */
package com.zaldetra.global.myuconnect.fragment.legal.termsAndConditions

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

/**
 * documents can be null, both by default and after reading a source that lacks the key.
 */
data class TermsAndConditionsFragmentArgs(
    val documents: Bundle? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Bundle implements Parcelable, so this check passes and the value is stored through
        // putParcelable. A null documents is written as a null entry under the key rather than
        // left out.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putParcelable("documents", this.documents as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putSerializable("documents", this.documents as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same type check as toBundle, so the value goes into the handle as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.set("documents", this.documents as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.set("documents", this.documents as Serializable?)
        }
        return result
    }

    companion object ArgsFactory {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): TermsAndConditionsFragmentArgs {
            // The class loader is set before any read so the Bundle can unparcel values whose
            // classes come from this app's loader.
            bundle.classLoader = TermsAndConditionsFragmentArgs::class.java.classLoader
            val __documents : Bundle?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                    // Reads through the deprecated untyped get and then casts, so a non-Bundle
                    // value stored under that key throws ClassCastException.
                    __documents = bundle.get(StringDecryptor.decrypt("", "")) as Bundle?
                } else {
                    throw UnsupportedOperationException(Bundle::class.java.name +
                            StringDecryptor.decrypt("", ""))
                }
            }  else {
                // With the key absent, documents falls back to null, the same as the constructor
                // default.
                __documents = null
            }
            return TermsAndConditionsFragmentArgs(__documents)
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TermsAndConditionsFragmentArgs {
            val __documents : Bundle?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                    __documents = savedStateHandle.get<Bundle?>(StringDecryptor.decrypt("", ""))
                } else {
                    throw UnsupportedOperationException(Bundle::class.java.name +
                            StringDecryptor.decrypt("", ""))
                }
            }  else {
                // As in fromBundle, an absent key gives null documents rather than an error.
                __documents = null
            }
            return TermsAndConditionsFragmentArgs(__documents)
        }
    }
}
