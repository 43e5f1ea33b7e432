/*
 * Holds four boolean navigation flags for the VIN scanning screen and converts them to and from an
 * Android Bundle and a SavedStateHandle. toBundle and toSavedStateHandle write each flag under a
 * literal key. The companion's fromBundle and fromSavedStateHandle read each flag under a key
 * obtained from StringDecryptor.decrypt. Every flag falls back to false when its key is absent,
 * and each conversion builds a fresh container or instance without shared state.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment.addnewvehicle

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlin.jvm.JvmStatic

/**
 * All four parameters default to false, so ScanVinFragmentArgs() has the same values that reading
 * a container holding none of the keys produces.
 */
data class ScanVinFragmentArgs(
    val isQrcodeAuthFlow: Boolean = false,
    val cpaQrcodeRememberMe: Boolean = false,
    val isEnrollmentQRCodeFlow: Boolean = false,
    val isTopolino: Boolean = false
) : NavArgs {
    /**
     * Builds a new Bundle on every call and stores each flag as a primitive boolean under its
     * property name.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isQrcodeAuthFlow", this.isQrcodeAuthFlow)
        result.putBoolean("cpaQrcodeRememberMe", this.cpaQrcodeRememberMe)
        result.putBoolean("isEnrollmentQRCodeFlow", this.isEnrollmentQRCodeFlow)
        result.putBoolean("isTopolino", this.isTopolino)
        return result
    }

    /**
     * Writes the same four literal keys as toBundle, but into a new SavedStateHandle, where each
     * value is held as a boxed Boolean.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isQrcodeAuthFlow", this.isQrcodeAuthFlow)
        result.set("cpaQrcodeRememberMe", this.cpaQrcodeRememberMe)
        result.set("isEnrollmentQRCodeFlow", this.isEnrollmentQRCodeFlow)
        result.set("isTopolino", this.isTopolino)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanVinFragmentArgs {
            // Sets the class loader on the caller's Bundle before any read, so this call changes
            // the passed-in object.
            bundle.setClassLoader(ScanVinFragmentArgs::class.java.classLoader)
            val isQrcodeAuthFlow: Boolean
            // The key is checked with containsKey before getBoolean, so an absent entry takes the
            // else branch and becomes false explicitly.
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                isQrcodeAuthFlow = bundle.getBoolean(StringDecryptor.decrypt("", ""))
            } else {
                isQrcodeAuthFlow = false
            }

            val cpaQrcodeRememberMe: Boolean
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                cpaQrcodeRememberMe = bundle.getBoolean(StringDecryptor.decrypt("", ""))
            } else {
                cpaQrcodeRememberMe = false
            }

            val isEnrollmentQRCodeFlow: Boolean
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                isEnrollmentQRCodeFlow = bundle.getBoolean(StringDecryptor.decrypt("", ""))
            } else {
                isEnrollmentQRCodeFlow = false
            }

            val isTopolino: Boolean
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                isTopolino = bundle.getBoolean(StringDecryptor.decrypt("", ""))
            } else {
                isTopolino = false
            }

            // Arguments are positional and all four share the type Boolean, so a change to this
            // order would swap flags without a compile error.
            return ScanVinFragmentArgs(isQrcodeAuthFlow, cpaQrcodeRememberMe, isEnrollmentQRCodeFlow, isTopolino)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ScanVinFragmentArgs {
            val isQrcodeAuthFlow: Boolean
            // A present key whose stored value is null is rejected here, unlike in fromBundle. get
            // returns null, and an IllegalArgumentException is thrown with a message from
            // StringDecryptor.decrypt. An absent key still yields false.
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                val value: Boolean? = savedStateHandle.get<Boolean>(StringDecryptor.decrypt("", ""))
                if (value == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
                isQrcodeAuthFlow = value
            } else {
                isQrcodeAuthFlow = false
            }

            val cpaQrcodeRememberMe: Boolean
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                val value: Boolean? = savedStateHandle.get<Boolean>(StringDecryptor.decrypt("", ""))
                if (value == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
                cpaQrcodeRememberMe = value
            } else {
                cpaQrcodeRememberMe = false
            }

            val isEnrollmentQRCodeFlow: Boolean
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                val value: Boolean? = savedStateHandle.get<Boolean>(StringDecryptor.decrypt("", ""))
                if (value == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
                isEnrollmentQRCodeFlow = value
            } else {
                isEnrollmentQRCodeFlow = false
            }

            val isTopolino: Boolean
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                val value: Boolean? = savedStateHandle.get<Boolean>(StringDecryptor.decrypt("", ""))
                if (value == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
                isTopolino = value
            } else {
                isTopolino = false
            }

            // Returns a new instance and leaves the handle unmodified, so the method can be called
            // repeatedly on the same handle.
            return ScanVinFragmentArgs(isQrcodeAuthFlow, cpaQrcodeRememberMe, isEnrollmentQRCodeFlow, isTopolino)
        }
    }
}
