/*
 * Carries the string array that the detail screen needs and converts it to and from a Bundle or a
 * SavedStateHandle. The two to-conversions write it under "list". The two from-conversions read it
 * under the key returned by StringDecryptor.decrypt. They reject a missing or null value with
 * IllegalArgumentException rather than building an instance with no list.
 */
package com.zaldetra.global.myuconnect.fragment.serviceandmaintenance

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class ServiceAndMaintenanceServiceDetailFragmentArgs(
    val list: Array<String>
) : NavArgs {
    /**
     * Puts the array itself into a new Bundle under "list", for use as navigation arguments.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putStringArray("list", this.list)
        return result
    }

    /**
     * Holds the array under "list" in a fresh SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("list", this.list)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServiceAndMaintenanceServiceDetailFragmentArgs {
            // The class loader is set before any read, so values in the bundle resolve against
            // this app's classes.
            bundle.classLoader = ServiceAndMaintenanceServiceDetailFragmentArgs::class.java.classLoader
            val list: Array<String>?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                list = bundle.getStringArray(StringDecryptor.decrypt("", ""))
                if (list == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }

            return ServiceAndMaintenanceServiceDetailFragmentArgs(list)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ServiceAndMaintenanceServiceDetailFragmentArgs {
            val list: Array<String>?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                list = savedStateHandle.get<Array<String>>(StringDecryptor.decrypt("", ""))
                if (list == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }

            return ServiceAndMaintenanceServiceDetailFragmentArgs(list)
        }
    }
}
