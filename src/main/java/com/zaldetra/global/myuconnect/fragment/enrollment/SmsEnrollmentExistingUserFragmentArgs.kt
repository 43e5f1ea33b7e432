/*
 * Carries three navigation arguments for an SMS enrollment screen: an optional email, a flow id
 * and an SMS flag. An instance writes itself into a Bundle or a SavedStateHandle under literal
 * keys. The companion factories rebuild an instance from either container, looking up each value
 * under a key returned by StringDecryptor.decrypt. When a key is absent, they fall back to the
 * constructor defaults.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlin.jvm.JvmStatic

/**
 * The defaults here are the same values both read paths use when a key is missing.
 */
data class SmsEnrollmentExistingUserFragmentArgs(
        val email: String? = null,
        val enrollmentFlowId: Int = -1,
        val isSmsFlow: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null email is still written, so the bundle holds its key mapped to null.
        result.putString("email", this.email)
        result.putInt("enrollmentFlowId", this.enrollmentFlowId)
        result.putBoolean("isSmsFlow", this.isSmsFlow)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["email"] = this.email
        result["enrollmentFlowId"] = this.enrollmentFlowId
        result["isSmsFlow"] = this.isSmsFlow
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SmsEnrollmentExistingUserFragmentArgs {
            return readFromBundle(bundle)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SmsEnrollmentExistingUserFragmentArgs {
            return readFromSavedStateHandle(savedStateHandle)
        }

        private fun readFromBundle(bundle: Bundle): SmsEnrollmentExistingUserFragmentArgs {
            // Assigns this class's own loader to the bundle before any value is read.
            bundle.classLoader = SmsEnrollmentExistingUserFragmentArgs::class.java.classLoader
            // A value is read only when containsKey reports its key; otherwise the default is
            // used, so a bundle without the flow-id key yields -1.
            val email = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                bundle.getString(StringDecryptor.decrypt("", ""))
            } else {
                null
            }
            val enrollmentFlowId = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                bundle.getInt(StringDecryptor.decrypt("", ""))
            } else {
                -1
            }
            val isSmsFlow = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                bundle.getBoolean(StringDecryptor.decrypt("", ""))
            } else {
                false
            }
            return SmsEnrollmentExistingUserFragmentArgs(email, enrollmentFlowId, isSmsFlow)
        }

        /**
         * Unlike the Bundle path, a key that is present but holds null makes the Int or Boolean
         * read throw IllegalArgumentException, while a null email is accepted.
         */
        private fun readFromSavedStateHandle(savedStateHandle: SavedStateHandle) =
            with(savedStateHandle) {
                val email = if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                    get<String?>(StringDecryptor.decrypt("", ""))
                } else {
                    null
                }
                val enrollmentFlowId = if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                    get<Int>(StringDecryptor.decrypt("", ""))
                        ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                } else {
                    -1
                }
                val isSmsFlow = if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                    get<Boolean>(StringDecryptor.decrypt("", ""))
                        ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                } else {
                    false
                }
                SmsEnrollmentExistingUserFragmentArgs(email, enrollmentFlowId, isSmsFlow)
            }
    }
}
