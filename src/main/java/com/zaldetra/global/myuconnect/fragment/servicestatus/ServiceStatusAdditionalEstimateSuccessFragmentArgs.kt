/*
 * Passes one Boolean navigation argument, areAllRejected, between screens. toBundle and
 * toSavedStateHandle write it under the literal key "areAllRejected". The create methods read it
 * back under a key returned by StringDecryptor.decrypt, and fall back to false when that key is
 * absent.
 */
package com.zaldetra.global.myuconnect.fragment.servicestatus

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class ServiceStatusAdditionalEstimateSuccessFragmentArgs(
    val areAllRejected: Boolean = false
) : NavArgs {

    /**
     * Both writers always store the flag, so a Bundle built here never takes the absent-key
     * default on reading.
     */
    fun toBundle() = Bundle().apply {
        putBoolean("areAllRejected", areAllRejected)
    }

    fun toSavedStateHandle() = SavedStateHandle().apply {
        set("areAllRejected", areAllRejected)
    }

    companion object {
        /**
         * These two methods only delegate to createFromBundle and createFromSavedStateHandle.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ServiceStatusAdditionalEstimateSuccessFragmentArgs.createFromBundle(bundle)

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle) = ServiceStatusAdditionalEstimateSuccessFragmentArgs.createFromSavedStateHandle(savedStateHandle)

        @JvmStatic
        fun createFromBundle(bundle: Bundle): ServiceStatusAdditionalEstimateSuccessFragmentArgs {
            // The bundle's class loader is set to this class's loader before any lookup.
            bundle.classLoader = ServiceStatusAdditionalEstimateSuccessFragmentArgs::class.java.classLoader
            val __areAllRejected : Boolean
            // A missing key gives false, the same as the constructor default, so an empty Bundle
            // yields areAllRejected = false.
            if (bundle.containsKey(StringDecryptor.decrypt("\u508bএঁ৆௨ୠ", "ｍо\uee17\u0dcbঠ௸\u0e65\uf147"))) {
                __areAllRejected = bundle.getBoolean(StringDecryptor.decrypt("\u508bএঁ৆௨ୠ", "ｍо\uee17\u0dcbঠ௸\u0e65\uf147"))
            } else {
                __areAllRejected = false
            }
            return ServiceStatusAdditionalEstimateSuccessFragmentArgs(__areAllRejected )
        }

        @JvmStatic
        fun createFromSavedStateHandle(savedStateHandle: SavedStateHandle): ServiceStatusAdditionalEstimateSuccessFragmentArgs {
            val __areAllRejected : Boolean?
            if (savedStateHandle.contains(StringDecryptor.decrypt("\u508bএঁ৆௨ୠ", "ｍо\uee17\u0dcbঠ௸\u0e65\uf147"))) {
                __areAllRejected = savedStateHandle.get<Boolean>(StringDecryptor.decrypt("\u508bএঁ৆௨ୠ", "ｍо\uee17\u0dcbঠ௸\u0e65\uf147"))
                // A key that is present but holds null is rejected with IllegalArgumentException.
                // Only an absent key falls back to false.
                if (__areAllRejected == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("\u9ed1\u0ba1\uec2e\ue748髏\u2833\u02de嵾\ue50e稠\u0a52᫲᫲", "軤瑉昏丁档\u0da1ྰ\u1bfa\uf1be"))
                }
            } else {
                __areAllRejected = false
            }
            return ServiceStatusAdditionalEstimateSuccessFragmentArgs(__areAllRejected )
        }
    }
}
