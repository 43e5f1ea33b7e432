/*
 * Carries a required VoiceCodeStatus and an optional ResetVoiceAuthorization as navigation
 * arguments, moving them into and out of a Bundle or a SavedStateHandle. The write methods choose
 * Parcelable or Serializable storage by checking each declared class at runtime. They throw if
 * status fits neither, but skip resetObject silently in that case. The read methods look up keys
 * returned by StringDecryptor.decrypt. They require status to be present and non-null, and set
 * resetObject to null when its key is missing.
 */
package com.zaldetra.global.myuconnect.fragment.voicecode

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.voicecode.ResetVoiceAuthorization
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

/**
 * status has no default, so every instance needs one, while resetObject defaults to null.
 */
data class VoiceCodeCreateFragmentArgs(

    val status: VoiceCodeStatus,

    val resetObject: ResetVoiceAuthorization? = null

) : NavArgs {

    fun toBundle() = Bundle().apply {
        // The test looks at the declared class, not at the object, so every instance takes the
        // same branch. Parcelable wins when a type implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(VoiceCodeStatus::class.java)) {
            putParcelable("status", this@VoiceCodeCreateFragmentArgs.status as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VoiceCodeStatus::class.java)) {
            putSerializable("status", this@VoiceCodeCreateFragmentArgs.status as Serializable)
        } else {
            // The throw ends apply, so no half-filled Bundle is returned.
            throw UnsupportedOperationException(
                VoiceCodeStatus::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // This chain has no else branch, so if ResetVoiceAuthorization fits neither interface, no
        // resetObject entry is written and nothing is thrown.
        if (Parcelable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java)) {
            // The nullable cast lets a null resetObject be stored as an explicit null entry
            // instead of failing.
            putParcelable("resetObject", this@VoiceCodeCreateFragmentArgs.resetObject as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java)) {
            putSerializable("resetObject", this@VoiceCodeCreateFragmentArgs.resetObject as Serializable?)
        }
    }

    /**
     * Uses the same per-class choice as toBundle, but writes into a new SavedStateHandle.
     */
    fun toSavedStateHandle() = SavedStateHandle().apply {
        if (Parcelable::class.java.isAssignableFrom(VoiceCodeStatus::class.java)) {
            set("status", this@VoiceCodeCreateFragmentArgs.status as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VoiceCodeStatus::class.java)) {
            set("status", this@VoiceCodeCreateFragmentArgs.status as Serializable)
        } else {
            // As in toBundle, the status check runs first, so this throw happens before
            // resetObject is handled.
            throw UnsupportedOperationException(
                VoiceCodeStatus::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        if (Parcelable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java)) {
            set("resetObject", this@VoiceCodeCreateFragmentArgs.resetObject as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java)) {
            set("resetObject", this@VoiceCodeCreateFragmentArgs.resetObject as Serializable?)
        }
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): VoiceCodeCreateFragmentArgs {
            // The class loader must be set before bundle.get, or Parcelable values of app classes
            // may not unparcel.
            bundle.classLoader = VoiceCodeCreateFragmentArgs::class.java.classLoader
            val __status : VoiceCodeStatus?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(VoiceCodeStatus::class.java) ||
                    Serializable::class.java.isAssignableFrom(VoiceCodeStatus::class.java)) {
                    // bundle.get returns Any?, so the cast throws ClassCastException if the stored
                    // value is of another type.
                    __status = bundle.get(StringDecryptor.decrypt("", "")) as VoiceCodeStatus?
                } else {
                    throw UnsupportedOperationException(
                        VoiceCodeStatus::class.java.name +
                                StringDecryptor.decrypt("", "")
                    )
                }
                // A present key with a null value is rejected, because status is not nullable in
                // the constructor.
                if (__status == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                // Unlike resetObject, a missing status is an error and has no default.
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val __resetObject : ResetVoiceAuthorization?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java) ||
                    Serializable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java)) {
                    // A stored null passes the nullable cast and is kept as null.
                    __resetObject = bundle.get(StringDecryptor.decrypt("", "")) as ResetVoiceAuthorization?
                } else {
                    throw UnsupportedOperationException(
                        ResetVoiceAuthorization::class.java.name +
                                StringDecryptor.decrypt("", "")
                    )
                }
            } else {
                // A missing key gives the same null as the constructor default.
                __resetObject = null
            }
            return VoiceCodeCreateFragmentArgs(__status, __resetObject)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VoiceCodeCreateFragmentArgs {
            val __status : VoiceCodeStatus?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(VoiceCodeStatus::class.java) ||
                    Serializable::class.java.isAssignableFrom(VoiceCodeStatus::class.java)) {
                    // The indexed get is typed by the declared VoiceCodeStatus? variable, so no
                    // explicit cast is written here.
                    __status = savedStateHandle[StringDecryptor.decrypt("", "")]
                } else {
                    throw UnsupportedOperationException(
                        VoiceCodeStatus::class.java.name +
                                StringDecryptor.decrypt("", "")
                    )
                }
                if (__status == null) {
                    // The null check comes after the type check, so an unsupported class is
                    // reported before a missing value.
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                // The SavedStateHandle path also treats a missing status as an error.
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val __resetObject : ResetVoiceAuthorization?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java) ||
                    Serializable::class.java.isAssignableFrom(ResetVoiceAuthorization::class.java)) {
                    // A null stored here passes through, and resetObject stays optional.
                    __resetObject = savedStateHandle[StringDecryptor.decrypt("", "")]
                } else {
                    throw UnsupportedOperationException(
                        ResetVoiceAuthorization::class.java.name +
                                StringDecryptor.decrypt("", "")
                    )
                }
            } else {
                // With no entry, resetObject becomes null, as in fromBundle.
                __resetObject = null
            }
            return VoiceCodeCreateFragmentArgs(__status, __resetObject)
        }
    }

}
