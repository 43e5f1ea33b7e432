/*
 * Carries the single integer enrollmentFlowId navigation argument for the SMS enrollment start
 * screen between a typed data class, a Bundle and a SavedStateHandle. toBundle and
 * toSavedStateHandle write the value under the literal key, while the companion's from and parse
 * functions read it back through a key from StringDecryptor.decrypt. When that key is absent, the
 * readers fall back to -1.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * The default of -1 matches the fallback both parsers use when the key is absent, so an empty
 * Bundle and a no-argument constructor give equal objects.
 */
data class SmsEnrollmentStartFragmentArgs(
    val enrollmentFlowId: Int = -1
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putInt("enrollmentFlowId", this.enrollmentFlowId)
        return __result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("enrollmentFlowId", this.enrollmentFlowId)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SmsEnrollmentStartFragmentArgs = parseBundle(bundle)

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SmsEnrollmentStartFragmentArgs = parseSavedStateHandle(savedStateHandle)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun parseSavedStateHandle(savedStateHandle: SavedStateHandle):
                SmsEnrollmentStartFragmentArgs {
            val __enrollmentFlowId : Int?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                __enrollmentFlowId = savedStateHandle.get<Int>(StringDecryptor.decrypt("", ""))
                if (__enrollmentFlowId == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            }
            else {
                __enrollmentFlowId = -1
            }
            return SmsEnrollmentStartFragmentArgs(__enrollmentFlowId)
        }

        @JvmStatic
        fun parseBundle(bundle: Bundle): SmsEnrollmentStartFragmentArgs {
            // Sets the class loader before any read, so the Bundle is unparcelled with this
            // class's loader.
            bundle.setClassLoader(SmsEnrollmentStartFragmentArgs::class.java.classLoader)
            val __enrollmentFlowId : Int
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                // Bundle.getInt returns 0, not -1, when the key exists but holds a non-Int value,
                // so that case reads as 0.
                __enrollmentFlowId = bundle.getInt(StringDecryptor.decrypt("", ""))
            }
            else {
                __enrollmentFlowId = -1
            }
            return SmsEnrollmentStartFragmentArgs(__enrollmentFlowId)
        }
    }
}
