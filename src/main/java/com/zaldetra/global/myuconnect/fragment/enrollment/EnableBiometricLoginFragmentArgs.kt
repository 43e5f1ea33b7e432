/*
 * Packs and unpacks four navigation arguments for a fragment: two feature flags, an integer flow
 * id and an SMS-flow flag. toBundle and toSavedStateHandle write the current field values under
 * fixed string keys. fromBundle and fromSavedStateHandle rebuild an instance by checking for a key
 * per field, reading it if present and otherwise using the constructor defaults. The readers
 * differ when a key holds no usable value: the Bundle reader gets the primitive default, while the
 * SavedStateHandle reader throws IllegalArgumentException.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlin.jvm.JvmStatic

/**
 * These defaults (false and -1) are the same fallbacks both readers use for an absent key, so an
 * empty source yields an instance equal to EnableBiometricLoginFragmentArgs().
 */
data class EnableBiometricLoginFragmentArgs(
    val isFaceIdEnabled: Boolean = false,
    val isBiometricEnabled: Boolean = false,
    val enrollmentFlowId: Int = -1,
    val isSmsFlow: Boolean = false
) : NavArgs {
    /**
     * Values go in as primitives through putBoolean and putInt, and fromBundle reads them back
     * with the matching typed getters.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFaceIdEnabled", this.isFaceIdEnabled)
        result.putBoolean("isBiometricEnabled", this.isBiometricEnabled)
        result.putInt("enrollmentFlowId", this.enrollmentFlowId)
        result.putBoolean("isSmsFlow", this.isSmsFlow)
        return result
    }

    /**
     * Values are stored boxed here and are read back with typed get calls in fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["isFaceIdEnabled"] = this.isFaceIdEnabled
        result["isBiometricEnabled"] = this.isBiometricEnabled
        result["enrollmentFlowId"] = this.enrollmentFlowId
        result["isSmsFlow"] = this.isSmsFlow
        return result
    }

    @Suppress("unused")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnableBiometricLoginFragmentArgs {
            // The class loader is set before any lookup so that unparcelling the bundle resolves
            // classes through this class's loader.
            bundle.setClassLoader(EnableBiometricLoginFragmentArgs::class.java.classLoader)
            val `__is_faceId_enabled`: Boolean
            `__is_faceId_enabled` = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                bundle.getBoolean(StringDecryptor.decrypt("", ""))
            } else {
                false
            }
            val `__is_biometric_enabled`: Boolean
            `__is_biometric_enabled` = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                bundle.getBoolean(StringDecryptor.decrypt("", ""))
            } else {
                false
            }
            val `__is_enrollmentFlowId`: Int
            // The containsKey check matters most here: getInt on a missing key returns 0, so
            // without it a bundle lacking this entry would give 0 instead of -1.
            `__is_enrollmentFlowId` = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                bundle.getInt(StringDecryptor.decrypt("", ""))
            } else {
                -1
            }
            val `__is_isSmsFlow`: Boolean
            `__is_isSmsFlow` = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                bundle.getBoolean(StringDecryptor.decrypt("", ""))
            } else {
                false
            }
            return EnableBiometricLoginFragmentArgs(`__is_faceId_enabled`, `__is_biometric_enabled`,
                    `__is_enrollmentFlowId`, `__is_isSmsFlow`)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EnableBiometricLoginFragmentArgs {
            val `__is_faceId_enabled`: Boolean
            // A key that is present but maps to null is rejected with IllegalArgumentException
            // rather than falling back to false.
            `__is_faceId_enabled` = if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                savedStateHandle.get<Boolean>(StringDecryptor.decrypt("", ""))
                    ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                false
            }
            val `__is_biometric_enabled`: Boolean
            `__is_biometric_enabled` = if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                savedStateHandle.get<Boolean>(StringDecryptor.decrypt("", ""))
                    ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                false
            }
            val `__is_enrollmentFlowId`: Int
            `__is_enrollmentFlowId` = if (savedStateHandle.contains(StringDecryptor.decrypt("", "")))
            {
                // An absent key gives -1, while a present key holding null throws instead of
                // defaulting.
                savedStateHandle.get<Int>(StringDecryptor.decrypt("", ""))
                    ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                -1
            }
            val `__is_isSmsFlow`: Boolean
            `__is_isSmsFlow` = if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                savedStateHandle.get<Boolean>(StringDecryptor.decrypt("", ""))
                    ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                false
            }
            // Arguments are positional and follow the constructor's declaration order.
            return EnableBiometricLoginFragmentArgs(`__is_faceId_enabled`, `__is_biometric_enabled`,
                    `__is_enrollmentFlowId`, `__is_isSmsFlow`)
        }
    }
}
