/*
 * Carries two navigation arguments between screens: an enrollment flow id and a flag for the SMS
 * flow. toBundle and toSavedStateHandle write both values under fixed keys. The companion's
 * fromBundle and fromSavedStateHandle rebuild an instance, using -1 and false whenever a key is
 * absent.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlin.jvm.JvmStatic

/**
 * With no arguments the instance holds -1 and false, the same values the readers fall back to.
 */
data class EnrollmentSuccessFragmentArgs(
	public val enrollmentFlowId: Int = -1,
    public val isSmsFlow: Boolean = false
  ) : NavArgs {
	public fun toBundle(): Bundle {
		val result = Bundle()
		result.putInt("enrollmentFlowId", this.enrollmentFlowId)
		result.putBoolean("isSmsFlow", this.isSmsFlow)
		return result
	}

	public fun toSavedStateHandle(): SavedStateHandle {
		val result = SavedStateHandle()
		result.set("enrollmentFlowId", this.enrollmentFlowId)
		result.set("isSmsFlow", this.isSmsFlow)
		return result
	}

	public companion object {
@JvmStatic
fun fromBundle(bundle: android.os.Bundle): com.zaldetra.global.myuconnect.fragment.enrollment.EnrollmentSuccessFragmentArgs {
    // Sets the class loader before any read so the bundle unparcels its contents with this class's
    // loader.
    bundle.setClassLoader(com.zaldetra.global.myuconnect.fragment.enrollment.EnrollmentSuccessFragmentArgs::class.java.getClassLoader())

    val __enrollmentFlowId: Int
    if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        //noinspection CheckResult
        __enrollmentFlowId = bundle.getInt(StringDecryptor.decrypt("", ""))
    } else {
        // A bundle lacking the key yields -1, so an empty bundle gives the same result as the
        // constructor defaults.
        __enrollmentFlowId = -1
    }
    val __isSmsFlow: Boolean
    if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
        //noinspection CheckResult
	__isSmsFlow = bundle.getBoolean(StringDecryptor.decrypt("", ""))
    } else {
        __isSmsFlow = false
    }
    return com.zaldetra.global.myuconnect.fragment.enrollment.EnrollmentSuccessFragmentArgs(
    		__enrollmentFlowId, __isSmsFlow)
}

@JvmStatic
fun fromSavedStateHandle(savedStateHandle: androidx.lifecycle.SavedStateHandle):
        com.zaldetra.global.myuconnect.fragment.enrollment.EnrollmentSuccessFragmentArgs {

    // Nullable because a handle can hold a key whose value is null, and that case is told apart
    // from a missing key.
    val __enrollmentFlowId : Int?
    if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __enrollmentFlowId = savedStateHandle[StringDecryptor.decrypt("", "")]
        // A key present with a null value throws IllegalArgumentException; only a missing key
        // falls back to -1.
        if (__enrollmentFlowId == null) {
            throw java.lang.IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
    } else {
        __enrollmentFlowId = -1
    }
    val __isSmsFlow : Boolean?
    if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
        __isSmsFlow = savedStateHandle[StringDecryptor.decrypt("", "")]
        if (__isSmsFlow == null) {
            throw java.lang.IllegalArgumentException(StringDecryptor.decrypt("", ""))
        }
    } else {
        // A missing flag becomes false, so a handle with neither key matches the no-argument
        // constructor.
        __isSmsFlow = false
    }
    return com.zaldetra.global.myuconnect.fragment.enrollment.EnrollmentSuccessFragmentArgs(
    		__enrollmentFlowId, __isSmsFlow)
	}
	}
}
