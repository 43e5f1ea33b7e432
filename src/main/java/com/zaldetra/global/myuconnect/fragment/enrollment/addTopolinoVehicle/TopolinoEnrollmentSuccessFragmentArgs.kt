/*
 * Carries the one required argument of the success screen, a VehicleResponse, between this data
 * class and a Bundle or SavedStateHandle. The writers check VehicleResponse's class at runtime and
 * store it as Parcelable first, then as Serializable, and throw UnsupportedOperationException if
 * it is neither. The readers look the value up under a key returned by StringDecryptor.decrypt and
 * cast it back. They throw IllegalArgumentException when the key is absent or holds null, so
 * unlike the VIN argument this one has no fallback.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment.addTopolinoVehicle

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.VehicleResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

data class TopolinoEnrollmentSuccessFragmentArgs(
    val vehicleDetails: VehicleResponse
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a VehicleResponse that implements both interfaces is
        // stored as a parcelable entry.
        if (Parcelable::class.java.isAssignableFrom(VehicleResponse::class.java)) {
            result.putParcelable("vehicleDetails", this.vehicleDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VehicleResponse::class.java)) {
            result.putSerializable("vehicleDetails", this.vehicleDetails as Serializable)
        } else {
            // This branch runs only if VehicleResponse implements neither interface. The message
            // names the offending class.
            throw UnsupportedOperationException(VehicleResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(VehicleResponse::class.java)) {
            // The same order as in toBundle is kept, so both containers hold the value as the same
            // kind of entry.
            result.set("vehicleDetails", this.vehicleDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VehicleResponse::class.java)) {
            result.set("vehicleDetails", this.vehicleDetails as Serializable)
        } else {
            throw UnsupportedOperationException(VehicleResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic

        fun fromBundle(bundle: Bundle):
            TopolinoEnrollmentSuccessFragmentArgs {
            // The class loader must be set so that a parcelable VehicleResponse can be rebuilt
            // from this app's classes when the Bundle unparcels.
            bundle.setClassLoader(TopolinoEnrollmentSuccessFragmentArgs::class.java.classLoader)
            val __vehicleDetails : VehicleResponse?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(VehicleResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(VehicleResponse::class.java)) {
                    // bundle.get returns the raw entry however it was stored, so one cast serves
                    // both the Parcelable and the Serializable case. An entry of another type
                    // fails here with ClassCastException.
                    __vehicleDetails =
                        bundle.get(StringDecryptor.decrypt("", "")) as VehicleResponse?
                } else {
                    throw UnsupportedOperationException(VehicleResponse::class.java.name +
                            StringDecryptor.decrypt("", ""))
                }
                // A key that is present but maps to null is rejected like a missing key, because
                // the constructor needs a non-null VehicleResponse.
                if (__vehicleDetails == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                // The argument is required, so an absent key always ends in an exception and never
                // in a default.
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            // Both null paths have thrown by this point, so the nullable local is smart-cast to a
            // non-null value.
            return TopolinoEnrollmentSuccessFragmentArgs(__vehicleDetails)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            TopolinoEnrollmentSuccessFragmentArgs {
            val __vehicleDetails : VehicleResponse?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(VehicleResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(VehicleResponse::class.java)) {
                    // The generic get does not check the type of the stored value. A wrong type
                    // would surface only later, when the value is used as a VehicleResponse.
                    __vehicleDetails =
                        savedStateHandle.get<VehicleResponse?>(StringDecryptor.decrypt("", ""))
                } else {
                    throw UnsupportedOperationException(VehicleResponse::class.java.name +
                            StringDecryptor.decrypt("", ""))
                }
                // The null check matches fromBundle, so both readers accept and reject exactly the
                // same cases.
                if (__vehicleDetails == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                }
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }
            return TopolinoEnrollmentSuccessFragmentArgs(__vehicleDetails)
        }
    }
}
