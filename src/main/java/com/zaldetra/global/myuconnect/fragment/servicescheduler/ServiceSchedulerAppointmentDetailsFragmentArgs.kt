/*
 * Carries the arguments for an appointment-details screen and converts them to and from a Bundle
 * and a SavedStateHandle. The two to-methods write all ten properties into a new container under
 * each property's own name, null values included. The companion's from-methods read the values
 * back one field at a time. mileage and genericComments must be present and non-null, or an
 * IllegalArgumentException is thrown. The other fields fall back to null, false or 0 when their
 * key is absent. The array fields are stored as Parcelable arrays, and each element is cast back
 * to its type on the way in.
 */
package com.zaldetra.global.myuconnect.fragment.servicescheduler

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceWithCommentItem
import com.zaldetra.global.myuconnect.model.servicescheduler.emeamaserati.ServiceMaserati
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlin.jvm.JvmStatic

/**
 * Only mileage and genericComments have no default, so they are the only arguments a caller must
 * supply. The three service arrays share one element type, while genericServices uses a different
 * Parcelable type.
 */
data class ServiceSchedulerAppointmentDetailsFragmentArgs(
    val mileage: String,
    val genericComments: String,
    val drsServices: Array<ServiceWithCommentItem>? = null,
    val frsServices: Array<ServiceWithCommentItem>? = null,
    val repairServices: Array<ServiceWithCommentItem>? = null,
    val update: Boolean = false,
    val genericServices: Array<ServiceMaserati>? = null,
    val phoneNumber: String? = null,
    val licensePlate: String? = null,
    val slotId: Int = 0
) : NavArgs {
    /**
     * Builds a fresh Bundle on each call. A null array or string is stored as a null entry rather
     * than left out, so its key is still present for a reader that checks containsKey.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("mileage", this.mileage)
        // The array is stored as a plain Parcelable array, so its element type is not kept;
        // fromBundle restores it by casting each element.
        result.putParcelableArray("drsServices", this.drsServices)
        result.putParcelableArray("frsServices", this.frsServices)
        result.putParcelableArray("repairServices", this.repairServices)
        result.putBoolean("update", this.update)
        result.putParcelableArray("genericServices", this.genericServices)
        result.putString("phoneNumber", this.phoneNumber)
        result.putString("genericComments", this.genericComments)
        result.putString("licensePlate", this.licensePlate)
        result.putInt("slotId", this.slotId)
        return result
    }

    /**
     * Writes the same ten entries as toBundle, but into a SavedStateHandle. set stores values as
     * given, nulls included, so each key is present afterwards even when its value is null.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("mileage", this.mileage)
        result.set("drsServices", this.drsServices)
        result.set("frsServices", this.frsServices)
        result.set("repairServices", this.repairServices)
        result.set("update", this.update)
        result.set("genericServices", this.genericServices)
        result.set("phoneNumber", this.phoneNumber)
        result.set("genericComments", this.genericComments)
        result.set("licensePlate", this.licensePlate)
        result.set("slotId", this.slotId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServiceSchedulerAppointmentDetailsFragmentArgs {
            // The class loader is set before any read so the Parcelable elements of the arrays can
            // be recreated from this app's classes; without it, unmarshalling them can fail with a
            // ClassNotFoundException.
            bundle.classLoader = ServiceSchedulerAppointmentDetailsFragmentArgs::class.java.classLoader
            // mileage is required: a missing key and a key mapped to null both end in
            // IllegalArgumentException, so no args object is built without it.
            val mileage : String?

            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                mileage = bundle.getString(StringDecryptor.decrypt("", ""))
                if (mileage == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }

            val drsServices : Array<ServiceWithCommentItem>?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                // getParcelableArray returns Array<Parcelable>, so map casts each element and
                // toTypedArray builds a typed array again; for example, a stored array of two
                // items yields a new two-element array. A stored null passes through as null by
                // the safe calls, and an element of another type throws ClassCastException.
                drsServices = bundle.getParcelableArray(StringDecryptor.decrypt("", ""))?.map {
                    it as ServiceWithCommentItem
                }?.toTypedArray()
            } else {
                drsServices = null
            }

            val frsServices : Array<ServiceWithCommentItem>?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                frsServices = bundle.getParcelableArray(StringDecryptor.decrypt("", ""))?.map {
                    it as ServiceWithCommentItem
                }?.toTypedArray()
            } else {
                frsServices = null
            }

            val repairServices : Array<ServiceWithCommentItem>?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                repairServices = bundle.getParcelableArray(StringDecryptor.decrypt("", ""))?.map {
                    it as ServiceWithCommentItem
                }?.toTypedArray()
            } else {
                repairServices = null
            }

            val update : Boolean
            // A missing key gives false, the same as the constructor default; getBoolean also
            // returns false when the stored value is not a Boolean.
            update = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                bundle.getBoolean(StringDecryptor.decrypt("", ""))
            } else {
                false
            }

            val genericServices : Array<ServiceMaserati>?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                genericServices = bundle.getParcelableArray(StringDecryptor.decrypt("", ""))?.map {
                    it as ServiceMaserati
                }?.toTypedArray()
            } else {
                genericServices = null
            }

            // The phone number is optional: an absent key and a stored null both give null.
            val phoneNumber : String?
            phoneNumber = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                bundle.getString(StringDecryptor.decrypt("", ""))
            } else {
                null
            }

            // genericComments follows the same required rule as mileage.
            val genericComments : String?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                genericComments = bundle.getString(StringDecryptor.decrypt("", ""))
                if (genericComments == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }

            val licensePlate : String?
            licensePlate = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                bundle.getString(StringDecryptor.decrypt("", ""))
            } else {
                null
            }

            val slotId : Int
            // An absent key gives 0, the constructor default. For example, a bundle holding only
            // the two required strings yields update=false, slotId=0 and null for every other
            // field.
            slotId = if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                bundle.getInt(StringDecryptor.decrypt("", ""))
            } else {
                0
            }

            // The values are passed in constructor order, which differs from the order in which
            // they were read.
            return ServiceSchedulerAppointmentDetailsFragmentArgs(mileage,
                genericComments, drsServices, frsServices, repairServices, update,
                genericServices, phoneNumber, licensePlate, slotId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ServiceSchedulerAppointmentDetailsFragmentArgs {
            // Mirrors fromBundle, but the values come from generic get calls instead of typed
            // Bundle getters, so a stored value of the wrong type surfaces as a
            // ClassCastException.
            val mileage : String?

            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                mileage =
                    savedStateHandle.get<String?>(StringDecryptor.decrypt("", ""))
                if (mileage == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }

            val drsServices : Array<ServiceWithCommentItem>?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                // The stored value is treated as Array<Parcelable> and each element is then cast;
                // a null value stays null through the safe calls.
                drsServices = savedStateHandle.get<Array<Parcelable>?>(StringDecryptor.decrypt("", ""))?.map {
                    it as ServiceWithCommentItem
                }?.toTypedArray()
            } else {
                drsServices = null
            }

            val frsServices : Array<ServiceWithCommentItem>?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                frsServices = savedStateHandle.get<Array<Parcelable>?>(StringDecryptor.decrypt("", ""))?.map {
                    it as ServiceWithCommentItem
                }?.toTypedArray()
            } else {
                frsServices = null
            }

            val repairServices : Array<ServiceWithCommentItem>?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                repairServices = savedStateHandle.get<Array<Parcelable>?>(StringDecryptor.decrypt("", ""))?.map {
                    it as ServiceWithCommentItem
                }?.toTypedArray()
            } else {
                repairServices = null
            }

            val update : Boolean?
            update = if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                savedStateHandle.get<Boolean?>(StringDecryptor.decrypt("", ""))
            } else {
                false
            }
            // Unlike fromBundle, a present key whose value is null is rejected with
            // IllegalArgumentException; only an absent key falls back to false.
            if (update == null) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }

            val genericServices : Array<ServiceMaserati>?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                genericServices = savedStateHandle.get<Array<Parcelable>?>(StringDecryptor.decrypt("", ""))?.map {
                    it as ServiceMaserati
                }?.toTypedArray()
            } else {
                genericServices = null
            }

            val phoneNumber : String?
            phoneNumber = if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                savedStateHandle.get<String?>(StringDecryptor.decrypt("", ""))
            } else {
                null
            }

            // Same required rule as mileage, written as an early throw for a missing key followed
            // by a null check on the value read.
            val genericComments : String?
            if (!savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            genericComments = savedStateHandle.get<String?>(StringDecryptor.decrypt("", ""))
            if (genericComments == null) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }

            val licensePlate : String?
            licensePlate = if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                savedStateHandle.get<String?>(StringDecryptor.decrypt("", ""))
            } else {
                null
            }

            val slotId : Int?
            slotId = if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                savedStateHandle.get<Int?>(StringDecryptor.decrypt("", ""))
            } else {
                0
            }
            // As with update, a handle that maps the key to null throws, while a handle without
            // the key yields 0.
            if (slotId == null) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }

            // The arguments are passed in constructor order, matching the call in fromBundle.
            return ServiceSchedulerAppointmentDetailsFragmentArgs(mileage,
                genericComments, drsServices, frsServices, repairServices, update, genericServices,
                phoneNumber, licensePlate, slotId)
        }
    }
}
