/*
 * Carries two boolean navigation flags, both defaulting to false, and converts them to and from a
 * Bundle or a SavedStateHandle. The two writers store both flags under fixed keys. The companion
 * factories read each flag only when the container holds its key, and otherwise use false.
 */
package com.zaldetra.global.myuconnect.fragment.evrouting

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class EvRoutingSettingsFragmentArgs(
    val popBackStack: Boolean = false,
    val isDetail: Boolean = false
) : NavArgs {
    /**
     * Both flags are always written, even when false, so a reader never has to fall back to the
     * constructor defaults.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("popBackStack", this.popBackStack)
        result.putBoolean("isDetail", this.isDetail)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("popBackStack", this.popBackStack)
        result.set("isDetail", this.isDetail)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EvRoutingSettingsFragmentArgs {
            // The class loader is set before any read so that unparcelling the bundle uses this
            // class's loader.
            bundle.classLoader = EvRoutingSettingsFragmentArgs::class.java.classLoader
            // An absent key gives false, matching the constructor default rather than failing.
            val popBackStack = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) bundle.getBoolean(StringDecryptor.decrypt("", "")) else false
            val isDetail = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) bundle.getBoolean(StringDecryptor.decrypt("", "")) else false
            return EvRoutingSettingsFragmentArgs(popBackStack, isDetail)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EvRoutingSettingsFragmentArgs {
            val popBackStack = if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                // A key that is present but maps to null is rejected with
                // IllegalArgumentException, while a missing key quietly becomes false.
                savedStateHandle.get<Boolean?>(StringDecryptor.decrypt("", "")) ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else false

            val isDetail = if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                savedStateHandle.get<Boolean?>(StringDecryptor.decrypt("", "")) ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else false

            return EvRoutingSettingsFragmentArgs(popBackStack, isDetail)
        }
    }
}
