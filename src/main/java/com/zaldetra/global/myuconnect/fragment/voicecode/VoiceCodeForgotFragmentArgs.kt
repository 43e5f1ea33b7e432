/*
 * Passes one required NOTIF_PREFERENCE value, otpCase, between navigation destinations, either as
 * a Bundle or as a SavedStateHandle. The two writer methods store otpCase under a key, choosing
 * Parcelable or Serializable storage by checking NOTIF_PREFERENCE's class at runtime. The two
 * companion readers do the reverse. They check that the key is present, run the same type check,
 * then read and cast the value. A missing key or a null value raises IllegalArgumentException, and
 * a type that implements neither interface raises UnsupportedOperationException.
 */
package com.zaldetra.global.myuconnect.fragment.voicecode

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.NOTIF_PREFERENCE
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

data class VoiceCodeForgotFragmentArgs(
    val otpCase: NOTIF_PREFERENCE
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type that implements both is always
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(NOTIF_PREFERENCE::class.java)) {
            result.putParcelable("", this.otpCase as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NOTIF_PREFERENCE::class.java)) {
            result.putSerializable("", this.otpCase as Serializable)
        } else {
            // Fails outright, so callers never get back a Bundle without the argument.
            throw UnsupportedOperationException(NOTIF_PREFERENCE::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(NOTIF_PREFERENCE::class.java)) {
            // Uses the same branch order as toBundle; the cast does not change the stored object,
            // it only satisfies the chosen branch.
            result.set("", this.otpCase as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NOTIF_PREFERENCE::class.java)) {
            result.set("", this.otpCase as Serializable)
        } else {
            throw UnsupportedOperationException(NOTIF_PREFERENCE::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VoiceCodeForgotFragmentArgs {
            // Setting the class loader before any read lets the bundle rebuild Parcelable values
            // of this app's classes.
            bundle.setClassLoader(VoiceCodeForgotFragmentArgs::class.java.classLoader)
            // Checking the key before reading separates a missing argument from one stored as
            // null.
            if (!bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            // The same type check as the writers, done before the value is read.
            if (!Parcelable::class.java.isAssignableFrom(NOTIF_PREFERENCE::class.java) &&
                    !Serializable::class.java.isAssignableFrom(NOTIF_PREFERENCE::class.java)) {
                throw UnsupportedOperationException(NOTIF_PREFERENCE::class.java.name +
                        StringDecryptor.decrypt("", ""))
            }
            // A null value passes the nullable cast and is rejected just after it, so a returned
            // instance always holds a non-null otpCase.
            val otpCase : NOTIF_PREFERENCE?
            otpCase = bundle.get(StringDecryptor.decrypt("", "")) as NOTIF_PREFERENCE?
            if (otpCase == null) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            return VoiceCodeForgotFragmentArgs(otpCase)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                VoiceCodeForgotFragmentArgs {
            // Same checks in the same order as fromBundle, but with no class loader step.
            if (!savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            if (!Parcelable::class.java.isAssignableFrom(NOTIF_PREFERENCE::class.java) &&
                    !Serializable::class.java.isAssignableFrom(NOTIF_PREFERENCE::class.java)) {
                throw UnsupportedOperationException(NOTIF_PREFERENCE::class.java.name +
                        StringDecryptor.decrypt("", ""))
            }
            val otpCase : NOTIF_PREFERENCE?
            otpCase = savedStateHandle.get<Any?>(StringDecryptor.decrypt("", "")) as NOTIF_PREFERENCE?
            if (otpCase == null) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            return VoiceCodeForgotFragmentArgs(otpCase)
        }
    }
}
