/*
 * Moves three non-null strings between this data class and the two Android state containers a
 * navigation destination receives, a Bundle and a SavedStateHandle. The to-methods write each
 * field under its property name. The companion from-methods read each field under a key returned
 * by StringDecryptor.decrypt, and check that the key is present and its value non-null. Any
 * missing or null value stops construction with IllegalArgumentException, so a built instance
 * never holds a null field.
 */
package com.zaldetra.global.myuconnect.fragment.servicescheduler

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Implementing NavArgs lets this type act as a navigation argument holder, and data class equality
 * compares all three strings.
 */
data class ServiceSchedulerReceiveRemindersArgs(
    val appointmentId: String,
    val departmentId: String,
    val appointmentTime: String
) : NavArgs {

    /**
     * Builds a new Bundle on each call, so later changes to the returned Bundle do not reach this
     * instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("appointmentId", this.appointmentId)
        result.putString("departmentId", this.departmentId)
        result.putString("appointmentTime", this.appointmentTime)
        return result
    }

    /**
     * Writes the same three entries as toBundle, but into a fresh SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["appointmentId"] = this.appointmentId
        result["departmentId"] = this.departmentId
        result["appointmentTime"] = this.appointmentTime
        return result
    }

    companion object {
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ServiceSchedulerReceiveRemindersArgs {
            val appointmentId : String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                appointmentId = savedStateHandle[StringDecryptor.decrypt("", "")]
                // A key stored with a null value passes the contains check but is rejected here,
                // in its own branch apart from the absent-key case.
                if (appointmentId == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val departmentId : String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                departmentId = savedStateHandle[StringDecryptor.decrypt("", "")]
                if (departmentId == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val appointmentTime : String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                appointmentTime = savedStateHandle[StringDecryptor.decrypt("", "")]
                if (appointmentTime == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            // All three locals are smart-cast to non-null String here, because every null path
            // above throws.
            return ServiceSchedulerReceiveRemindersArgs(appointmentId, departmentId, appointmentTime)
        }

        @JvmStatic
        fun fromBundle(bundle: Bundle): ServiceSchedulerReceiveRemindersArgs {
            // Sets the Bundle's class loader to the one that loaded this class before any value is
            // read from the Bundle.
            bundle.classLoader = ServiceSchedulerReceiveRemindersArgs::class.java.classLoader
            val appointmentId : String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                appointmentId = bundle.getString(StringDecryptor.decrypt("", ""))
                if (appointmentId == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val departmentId : String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                departmentId = bundle.getString(StringDecryptor.decrypt("", ""))
                if (departmentId == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            val appointmentTime : String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                appointmentTime = bundle.getString(StringDecryptor.decrypt("", ""))
                if (appointmentTime == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            return ServiceSchedulerReceiveRemindersArgs(appointmentId, departmentId, appointmentTime)
        }
    }
}
