/*
 * Wraps one required ORPV2TripDay argument for a navigation destination and moves it into and out
 * of a Bundle or a SavedStateHandle. Both writers pick the storage form by checking at run time
 * whether the ORPV2TripDay class implements Parcelable, then Serializable, and throw
 * UnsupportedOperationException if it implements neither. Both readers look the value up under a
 * key returned by StringDecryptor.decrypt and throw IllegalArgumentException when that key is
 * absent or maps to null. A successful read therefore always yields a non-null orpDay.
 */
package com.zaldetra.global.myuconnect.fragment.offroadpage

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.offroadpagesV2.trips.ORPV2TripDay
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

data class OffRoadPagesMapFragmentV2Args(
    val orpDay: ORPV2TripDay
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tried first, so a type that implements both interfaces is stored as a
        // Parcelable. The check looks at the declared class, so every instance takes the same
        // branch.
        if (Parcelable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
            result.putParcelable("", this.orpDay as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
            result.putSerializable("", this.orpDay as Serializable)
        } else {
            // This branch runs only when ORPV2TripDay implements neither interface, and the
            // message names the class.
            throw UnsupportedOperationException(ORPV2TripDay::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
            result.set("", this.orpDay as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
            result.set("", this.orpDay as Serializable)
        } else {
            throw UnsupportedOperationException(ORPV2TripDay::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OffRoadPagesMapFragmentV2Args {
            // The loader must be set before the get below, or a Parcelable or Serializable
            // ORPV2TripDay may fail to be rebuilt from the bundle.
            bundle.classLoader = OffRoadPagesMapFragmentV2Args::class.java.classLoader
            val __orpDay: ORPV2TripDay?
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(ORPV2TripDay::class.java) ||
                        Serializable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
                    // Bundle.get returns an untyped object. The nullable cast passes null through,
                    // and it throws ClassCastException if the key holds some other type.
                    __orpDay = bundle.get(StringDecryptor.decrypt("", "")) as ORPV2TripDay?
                } else {
                    throw UnsupportedOperationException(ORPV2TripDay::class.java.name +
                            StringDecryptor.decrypt("", ""))
                }
                // A key that is present but holds null is rejected the same way as a missing key,
                // because orpDay is non-nullable.
                if (__orpDay == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", "")
                            )
                }
            } else {
                // The argument is required and has no default, so a missing key always fails here.
                throw IllegalArgumentException(StringDecryptor.decrypt("", "")
                        )
            }
            return OffRoadPagesMapFragmentV2Args(__orpDay)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            OffRoadPagesMapFragmentV2Args {
            val __orpDay: ORPV2TripDay?
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                if (Parcelable::class.java.isAssignableFrom(ORPV2TripDay::class.java) ||
                        Serializable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
                    // This mirrors fromBundle: the interface check runs first, then the value is
                    // read and passed to the null check below.
                    __orpDay = savedStateHandle.get<ORPV2TripDay?>(StringDecryptor.decrypt("", ""))
                } else {
                    throw UnsupportedOperationException(ORPV2TripDay::class.java.name +
                            StringDecryptor.decrypt("", ""))
                }
                if (__orpDay == null) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", "")
                            )
                }
            } else {
                // As with the bundle, an absent key cannot fall back to a default value.
                throw IllegalArgumentException(StringDecryptor.decrypt("", "")
                        )
            }
            return OffRoadPagesMapFragmentV2Args(__orpDay)
        }
    }
}
