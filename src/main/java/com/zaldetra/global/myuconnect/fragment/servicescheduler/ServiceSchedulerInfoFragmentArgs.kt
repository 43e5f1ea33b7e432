/*
 * Holds one boolean navigation argument for the service scheduler info screen and converts it to
 * and from a Bundle or a SavedStateHandle. The two writers store the flag under the literal key
 * "isFromReviewAndConfirmFragment". The two readers look up the key returned by
 * StringDecryptor.decrypt instead. Both readers fall back to false when that key is absent.
 */
package com.zaldetra.global.myuconnect.fragment.servicescheduler

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlin.jvm.JvmStatic

/**
 * The default of false matches the value both readers return when the key is missing.
 */
data class ServiceSchedulerInfoFragmentArgs(
        val isFromReviewAndConfirmFragment: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromReviewAndConfirmFragment", this.isFromReviewAndConfirmFragment)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isFromReviewAndConfirmFragment", this.isFromReviewAndConfirmFragment)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServiceSchedulerInfoFragmentArgs {
            // The class loader is set on the bundle before any lookup, so its contents are read
            // with this class's loader.
            bundle.classLoader = ServiceSchedulerInfoFragmentArgs::class.java.classLoader
            val isFromReviewAndConfirmFragment: Boolean
            isFromReviewAndConfirmFragment = if (bundle.containsKey(StringDecryptor.decrypt("",
                            ""))) {
                bundle.getBoolean(StringDecryptor.decrypt("",
                        ""))
            } else {
                false
            }

            return ServiceSchedulerInfoFragmentArgs(isFromReviewAndConfirmFragment)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ServiceSchedulerInfoFragmentArgs {
            val isFromReviewAndConfirmFragment: Boolean
            isFromReviewAndConfirmFragment = if (savedStateHandle.contains(StringDecryptor.decrypt("",
                            ""))) {
                // If the key is present but maps to null, this throws IllegalArgumentException
                // instead of falling back to false.
                val value = savedStateHandle.get<Boolean>(StringDecryptor.decrypt("",
                        ""))
                        ?: throw IllegalArgumentException(StringDecryptor.decrypt("",
                                ""))
                value
            } else {
                false
            }

            return ServiceSchedulerInfoFragmentArgs(isFromReviewAndConfirmFragment)
        }
    }
}
