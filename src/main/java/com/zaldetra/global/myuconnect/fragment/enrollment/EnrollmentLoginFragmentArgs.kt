/*
 * Holds two navigation arguments for the enrollment login screen, a flow id and an SMS-flow flag,
 * and converts them to and from a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle
 * write both values under literal key names. The companion's fromBundle and fromSavedStateHandle
 * rebuild an instance and fall back to -1 and false when a key is absent.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlin.jvm.JvmStatic

/**
 * These defaults match the fallbacks in both readers, so a no-argument instance equals one read
 * from an empty Bundle.
 */
data class EnrollmentLoginFragmentArgs(
    val enrollmentFlowId: Int = -1,
    val isSmsFlow: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("enrollmentFlowId", this.enrollmentFlowId)
        result.putBoolean("isSmsFlow", this.isSmsFlow)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same literal key names as toBundle.
        result.set("enrollmentFlowId", this.enrollmentFlowId)
        result.set("isSmsFlow", this.isSmsFlow)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnrollmentLoginFragmentArgs {
            // Sets this class's class loader on the bundle before any read, so values that get
            // unparcelled resolve their classes through it.
            bundle.classLoader = EnrollmentLoginFragmentArgs::class.java.classLoader
            val __enrollmentFlowId : Int
            // A value is read only when its key is present; otherwise the constructor's default is
            // used.
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                __enrollmentFlowId = bundle.getInt(StringDecryptor.decrypt("", ""))
            } else {
                __enrollmentFlowId = -1
            }
            val __isSmsFlow : Boolean
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                __isSmsFlow = bundle.getBoolean(StringDecryptor.decrypt("", ""))
            } else {
                __isSmsFlow = false
            }
            return EnrollmentLoginFragmentArgs(__enrollmentFlowId, __isSmsFlow)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EnrollmentLoginFragmentArgs {
            val __enrollmentFlowId : Int?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                __enrollmentFlowId = savedStateHandle.get<Int>(StringDecryptor.decrypt("", ""))
                // If the key is present but holds null, this throws IllegalArgumentException
                // instead of using the default, because the field is non-null.
                if (__enrollmentFlowId == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                __enrollmentFlowId = -1
            }
            val __isSmsFlow : Boolean?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                __isSmsFlow = savedStateHandle.get<Boolean>(StringDecryptor.decrypt("", ""))
                if (__isSmsFlow == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                __isSmsFlow = false
            }
            return EnrollmentLoginFragmentArgs(__enrollmentFlowId, __isSmsFlow)
        }
    }
}
