/*
 * Carries the seven navigation arguments of a service-details screen and converts them to and from
 * a Bundle and a SavedStateHandle. toBundle and toSavedStateHandle write every field, nulls and
 * defaults included. fromBundle and fromSavedStateHandle read the values back positionally into
 * the constructor. In both readers only the first argument is mandatory. Every other argument
 * falls back to the default the constructor declares when its key is missing.
 */
package com.zaldetra.global.myuconnect.fragment.servicescheduler

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.servicescheduler.emeamaserati.ServiceMaserati
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class ServiceSchedulerServiceDetailsFragmentArgs(
    val mileage: String?,
    val update: Boolean = false,
    val phoneNumber: String? = null,
    val licensePlate: String? = null,
    val slotId: Int = 0,
    val genericServices: Array<ServiceMaserati>? = null,
    val genericComments: String? = null,
) : NavArgs {
    /**
     * Writes every field under its property name, null values included, so a reader finds all keys
     * present. genericServices goes in as a Parcelable array, which requires ServiceMaserati to be
     * Parcelable.
     */
    fun toBundle() = Bundle().also {
        it.putString("mileage", this.mileage)
        it.putBoolean("update", this.update)
        it.putString("phoneNumber", this.phoneNumber)
        it.putString("licensePlate", this.licensePlate)
        it.putInt("slotId", this.slotId)
        it.putParcelableArray("genericServices", this.genericServices)
        it.putString("genericComments", this.genericComments)
    }

    /**
     * Stores the same values as toBundle but as plain objects, so the array keeps its
     * ServiceMaserati element type.
     */
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().also {
        it["mileage"] = this.mileage
        it["update"] = this.update
        it["phoneNumber"] = this.phoneNumber
        it["licensePlate"] = this.licensePlate
        it["slotId"] = this.slotId
        it["genericServices"] = this.genericServices
        it["genericComments"] = this.genericComments
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServiceSchedulerServiceDetailsFragmentArgs =
            ServiceSchedulerServiceDetailsFragmentArgs(
                bundle.also {
                    // The class loader is set before any read so that ServiceMaserati parcelables
                    // can be unmarshalled with this app's classes. This changes the caller's
                    // bundle itself.
                    it.classLoader =
                        ServiceSchedulerServiceDetailsFragmentArgs::class.java.classLoader
                }.let {
                    // The first constructor argument, mileage, is required: an absent key throws
                    // IllegalArgumentException, while a present key holding null still gives a
                    // null mileage.
                    if (it.containsKey(StringDecryptor.decrypt("", ""))) {
                        it.getString(StringDecryptor.decrypt("", ""))
                    } else {
                        throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                    }
                },
                if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                    // Absent keys fall back, in constructor order, to false, null, null, 0, null
                    // and null, matching the declared defaults.
                    bundle.getBoolean(StringDecryptor.decrypt("", ""))
                } else false,
                if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                    bundle.getString(StringDecryptor.decrypt("", ""))
                } else null,
                if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                    bundle.getString(StringDecryptor.decrypt("", ""))
                } else null,
                if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                    bundle.getInt(StringDecryptor.decrypt("", ""))
                } else 0,
                if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                    // getParcelableArray returns Parcelable elements, so each one is cast and the
                    // array is rebuilt with its typed element class. A null array stays null, and
                    // an element of any other type throws ClassCastException.
                    bundle.getParcelableArray(
                        StringDecryptor.decrypt("", "")
                    )?.map { it as ServiceMaserati }?.toTypedArray()
                } else null,
                if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                    bundle.getString(StringDecryptor.decrypt("", ""))
                } else null
            )

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ServiceSchedulerServiceDetailsFragmentArgs =
            ServiceSchedulerServiceDetailsFragmentArgs(
                if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                    // As in fromBundle, a missing first key throws, but a stored null passes
                    // through.
                    savedStateHandle[StringDecryptor.decrypt("", "")]
                } else {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                },
                if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                    // Unlike fromBundle, a present key whose value is null throws here, because
                    // update cannot be null. slotId below follows the same rule.
                    savedStateHandle[StringDecryptor.decrypt("", "")]
                        ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                } else false,
                if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                    savedStateHandle[StringDecryptor.decrypt("", "")]
                } else null,
                if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                    savedStateHandle[StringDecryptor.decrypt("", "")]
                } else null,
                if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                    savedStateHandle[StringDecryptor.decrypt("", "")]
                        ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                } else 0,
                if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                    // The array is read with an explicit element type, then cast and copied as in
                    // fromBundle.
                    savedStateHandle.get<Array<Parcelable>?>(
                        StringDecryptor.decrypt("", "")
                    )?.map { it as ServiceMaserati }?.toTypedArray()
                } else null,
                if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                    // A missing key and a stored null both give a null genericComments.
                    savedStateHandle[StringDecryptor.decrypt("", "")]
                } else null
            )
    }
}
