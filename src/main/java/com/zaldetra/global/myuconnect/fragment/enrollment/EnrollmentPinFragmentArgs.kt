/*
 * Carries two navigation arguments, an enrollment flow id and an SMS-flow flag, and converts them
 * to and from a Bundle or a SavedStateHandle. The to-methods write both values under fixed keys.
 * The from-methods read each value only when its key is present and otherwise keep the constructor
 * defaults of -1 and false.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * A flow id of -1 means none was supplied, and the success screen tests for exactly that value.
 */
data class EnrollmentPinFragmentArgs(
    val enrollmentFlowId: Int = -1,
    val isSmsFlow: Boolean = false
) : NavArgs {

    @Suppress("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("enrollmentFlowId",
        enrollmentFlowId)
        result.putBoolean("isSmsFlow",
        isSmsFlow)
        return result
    }

    @Suppress("CyclomaticComplexMethod")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("enrollmentFlowId",
        enrollmentFlowId)
        result.set("isSmsFlow",
        isSmsFlow)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("CyclomaticComplexMethod")
        fun fromBundle(bundle: Bundle): EnrollmentPinFragmentArgs {
            // The class loader is set before any read, so the bundle can unparcel its contents
            // with this app's classes.
            bundle.classLoader = EnrollmentPinFragmentArgs::class.java.classLoader
            var enrollmentFlowId: Int = -1
            // Each value is read only when its key exists, so an empty bundle yields args (-1,
            // false).
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                enrollmentFlowId = bundle.getInt(StringDecryptor.decrypt("", ""))
            }
            var isSmsFlow: Boolean = false
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                isSmsFlow = bundle.getBoolean(StringDecryptor.decrypt("", ""))
            }
            return EnrollmentPinFragmentArgs(enrollmentFlowId, isSmsFlow)
        }

        @JvmStatic
        @Suppress("CyclomaticComplexMethod")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                EnrollmentPinFragmentArgs {
            var enrollmentFlowId : Int = -1
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                // A key that is present but maps to null throws IllegalArgumentException instead
                // of falling back to the default.
                enrollmentFlowId = savedStateHandle[StringDecryptor.decrypt("", "")] ?:
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            var isSmsFlow : Boolean = false
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                isSmsFlow = savedStateHandle[StringDecryptor.decrypt("", "")] ?:
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            return EnrollmentPinFragmentArgs(enrollmentFlowId, isSmsFlow)
        }
    }
}
