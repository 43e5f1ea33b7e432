/*
 * Carries the seven navigation arguments of a service-scheduler success screen and converts them
 * to and from a Bundle and a SavedStateHandle. The two writers store each property under its own
 * name as a literal key. The companion readers look up every entry with keys returned by
 * StringDecryptor.decrypt. Each reader takes the stored value when its key is present and
 * otherwise uses a fallback. A present key holding null makes appointmentId and departmentId throw
 * IllegalArgumentException, while the other nullable strings pass null through.
 */
package com.zaldetra.global.myuconnect.fragment.servicescheduler

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlin.jvm.JvmStatic

/**
 * Every property has a default, so the class can be built with no arguments; the last four strings
 * are nullable, and a null there is stored as null by both writers.
 */
data class ServiceSchedulerSuccessScreenArgs(
    val appointmentId: String = "",
    val departmentId: String = "",
    val isEmeaMaseatiCase: Boolean = false,
    val serviceDate: String? = "",
    val serviceTime: String? = "",
    val dealerName: String? = "",
    val locationDealer: String? = "",
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("appointmentId", this.appointmentId)
        result.putString("departmentId", this.departmentId)
        result.putBoolean("isEmeaMaseatiCase", this.isEmeaMaseatiCase)
        result.putString("serviceDate", this.serviceDate)
        result.putString("serviceTime", this.serviceTime)
        result.putString("dealerName", this.dealerName)
        result.putString("locationDealer", this.locationDealer)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("appointmentId", this.appointmentId)
        result.set("departmentId", this.departmentId)
        result.set("isEmeaMaseatiCase", this.isEmeaMaseatiCase)
        result.set("serviceDate", this.serviceDate)
        result.set("serviceTime", this.serviceTime)
        result.set("dealerName", this.dealerName)
        result.set("locationDealer", this.locationDealer)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServiceSchedulerSuccessScreenArgs {
            // Sets the bundle's class loader to this class's own loader before any value is read.
            bundle.classLoader = ServiceSchedulerSuccessScreenArgs::class.java.classLoader
            val __appointmentId : String
            // Only an absent key reaches the else branch; a present key whose value is null hits
            // the elvis and throws instead of falling back.
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                __appointmentId = bundle.getString(StringDecryptor.decrypt("", "")) ?:
                        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                // The fallback comes from StringDecryptor.decrypt rather than from the
                // constructor's default.
                __appointmentId = StringDecryptor.decrypt("", "")
            }
            val __departmentId : String
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                __departmentId = bundle.getString(StringDecryptor.decrypt("", "")) ?:
                        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                __departmentId = StringDecryptor.decrypt("", "")
            }
            val __isEmeaMaseatiCase : Boolean
            // getBoolean runs only after the key is confirmed present; an absent key gives false,
            // matching the constructor default.
            __isEmeaMaseatiCase = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                bundle.getBoolean(StringDecryptor.decrypt("", ""))
            } else {
                false
            }
            val __serviceDate : String?
            __serviceDate = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                // A present key holding null yields null here, with no exception, unlike the two
                // required ids above.
                bundle.getString(StringDecryptor.decrypt("", ""))
            } else {
                StringDecryptor.decrypt("", "")
            }
            val __serviceTime : String?
            __serviceTime = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                bundle.getString(StringDecryptor.decrypt("", ""))
            } else {
                StringDecryptor.decrypt("", "")
            }
            val __dealerName : String?
            __dealerName = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                bundle.getString(StringDecryptor.decrypt("", ""))
            } else {
                StringDecryptor.decrypt("", "")
            }
            val __locationDealer : String?
            __locationDealer = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                bundle.getString(StringDecryptor.decrypt("", ""))
            } else {
                StringDecryptor.decrypt("", "")
            }
            // Values are passed to the constructor by position in declaration order, so reordering
            // the properties means reordering this call.
            return ServiceSchedulerSuccessScreenArgs(__appointmentId, __departmentId, __isEmeaMaseatiCase,
                    __serviceDate, __serviceTime, __dealerName, __locationDealer)
        }

        /**
         * Follows the same presence-then-read pattern as fromBundle, using contains and typed get,
         * with no class loader step.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ServiceSchedulerSuccessScreenArgs {
            val __appointmentId : String
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                // For example, a handle holding appointmentId as null throws, while a handle with
                // no such key takes the fallback.
                __appointmentId = savedStateHandle.get<String?>(StringDecryptor.decrypt("", "")) ?:
                        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                __appointmentId = StringDecryptor.decrypt("", "")
            }
            val __departmentId : String
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                __departmentId = savedStateHandle.get<String?>(StringDecryptor.decrypt("", "")) ?:
                        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                __departmentId = StringDecryptor.decrypt("", "")
            }
            val __isEmeaMaseatiCase : Boolean
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                // get returns Boolean?, so a present key holding null throws here, whereas
                // fromBundle's getBoolean would give false for the same case.
                __isEmeaMaseatiCase = savedStateHandle.get<Boolean?>(StringDecryptor.decrypt("", "")) ?:
                        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                __isEmeaMaseatiCase = false
            }
            val __serviceDate : String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                // As in fromBundle, a stored null survives as null, and only a missing key uses
                // the fallback.
                __serviceDate = savedStateHandle.get<String?>(StringDecryptor.decrypt("", ""))
            } else {
                __serviceDate = StringDecryptor.decrypt("", "")
            }
            val __serviceTime : String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                __serviceTime = savedStateHandle.get<String?>(StringDecryptor.decrypt("", ""))
            } else {
                __serviceTime = StringDecryptor.decrypt("", "")
            }
            val __dealerName : String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                __dealerName = savedStateHandle.get<String?>(StringDecryptor.decrypt("", ""))
            } else {
                __dealerName = StringDecryptor.decrypt("", "")
            }
            val __locationDealer : String?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                __locationDealer = savedStateHandle.get<String?>(StringDecryptor.decrypt("", ""))
            } else {
                __locationDealer = StringDecryptor.decrypt("", "")
            }
            // Uses the same positional order as fromBundle, so both readers must change together
            // if a property is added.
            return ServiceSchedulerSuccessScreenArgs(__appointmentId, __departmentId,
                    __isEmeaMaseatiCase, __serviceDate, __serviceTime, __dealerName, __locationDealer)
        }
    }
}
