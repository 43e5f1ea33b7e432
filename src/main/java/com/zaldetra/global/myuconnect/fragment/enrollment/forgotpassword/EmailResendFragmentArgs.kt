/*
 * Carries a required email and an optional pending-label flag to a navigation destination.
 * toBundle and toSavedStateHandle write both values under the keys "email" and "isPendingLabel".
 * The companion's fromBundle and fromSavedStateHandle rebuild an instance. They throw
 * IllegalArgumentException when the email entry is missing or null, and use false when the flag
 * entry is missing.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment.forgotpassword

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class EmailResendFragmentArgs(
    val email: String,
    val isPendingLabel: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        result.putBoolean("isPendingLabel", this.isPendingLabel)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("email", this.email)
        result.set("isPendingLabel", this.isPendingLabel)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailResendFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.setClassLoader(EmailResendFragmentArgs::class.java.classLoader)
            val string: String
            // The email has no default: both a missing key and a null value end in
            // IllegalArgumentException.
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                string = bundle.getString(StringDecryptor.decrypt("", "")) ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            // The flag is optional, so an absent key gives false, the same as the constructor
            // default.
            val bool = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                bundle.getBoolean(StringDecryptor.decrypt("", ""))
            } else {
                false
            }
            return EmailResendFragmentArgs(string, bool)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EmailResendFragmentArgs {
            val email = if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                savedStateHandle.get<String>(StringDecryptor.decrypt("", "")) ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val isPendingLabel = if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                // Unlike fromBundle, a flag key that is present with a null value throws here
                // instead of giving false.
                savedStateHandle.get<Boolean>(StringDecryptor.decrypt("", "")) ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                false
            }
            return EmailResendFragmentArgs(email, isPendingLabel)
        }
    }
}
