/*
 * Holds three optional settings for the password screen and converts them to and from a Bundle or
 * a SavedStateHandle. Each setting is stored under its own key. When a key is absent, both readers
 * fall back to the constructor defaults: registration flow true, flow id -1 and SMS flow false.
 * fromBundle reads with primitive getters. fromSavedStateHandle reads boxed values and throws
 * IllegalArgumentException when a present key holds null.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * With no arguments, for example CreatePasswordFragmentArgs(), the result is (true, -1, false).
 */
data class CreatePasswordFragmentArgs(
    val isTheRegistrationFlow: Boolean = true,
    val enrollmentFlowId: Int = -1,
    val isSmsFlow: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isTheRegistrationFlow", this.isTheRegistrationFlow)
        result.putInt("enrollmentFlowId", this.enrollmentFlowId)
        result.putBoolean("isSmsFlow", this.isSmsFlow)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The index-operator set stores boxed Boolean and Int values, which the get<Boolean> and
        // get<Int> calls in fromSavedStateHandle read back.
        result["isTheRegistrationFlow"] = this.isTheRegistrationFlow
        result["enrollmentFlowId"] = this.enrollmentFlowId
        result["isSmsFlow"] = this.isSmsFlow
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreatePasswordFragmentArgs {
            bundle.classLoader = CreatePasswordFragmentArgs::class.java.classLoader
            // The containsKey test is needed because getBoolean returns false for a missing key,
            // not the declared default true.
            val isTheRegistrationFlow = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                bundle.getBoolean(StringDecryptor.decrypt("", ""))
            } else {
                true
            }
            // Without this check, getInt would give 0 for a missing key instead of the default -1.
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
            return CreatePasswordFragmentArgs(isTheRegistrationFlow, enrollmentFlowId, isSmsFlow)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreatePasswordFragmentArgs {
            val isTheRegistrationFlow = if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                // A key that is present but holds null throws through the elvis operator rather
                // than falling back to the default.
                savedStateHandle.get<Boolean>(StringDecryptor.decrypt("", "")) ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                true
            }
            val enrollmentFlowId = if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                savedStateHandle.get<Int>(StringDecryptor.decrypt("", "")) ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                -1
            }
            val isSmsFlow = if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                savedStateHandle.get<Boolean>(StringDecryptor.decrypt("", "")) ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                false
            }
            return CreatePasswordFragmentArgs(isTheRegistrationFlow, enrollmentFlowId, isSmsFlow)
        }
    }
}
