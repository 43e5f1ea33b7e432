/*
 * Carries the arguments for an off-road smooth-track screen between navigation destinations: a
 * single-trip flag plus an optional trip day and optional trip details. The two writer methods put
 * the three values into a Bundle or a SavedStateHandle, and the matching companion readers rebuild
 * the class from the same kind of container. Object values are stored through Parcelable or
 * Serializable, depending on which interface their class implements. Every reader requires each
 * key to be present and throws IllegalArgumentException otherwise, though the two object values
 * may themselves be null.
 */
package com.zaldetra.global.myuconnect.fragment.offroadpage

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.ORPV2TripDetails
import com.zaldetra.global.myuconnect.model.offroadpagesV2.trips.ORPV2TripDay
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

/**
 * Implements NavArgs so the navigation library can pass it, and being a data class gives equality
 * based on the three values.
 */
data class OffRoadPagesSmoothTrackFragmentArgs(
    val isSingleTrip: Boolean,
    val orpDay: ORPV2TripDay?,
    val orpTrip: ORPV2TripDetails?
) : NavArgs {
    /**
     * Builds a new Bundle on each call; the flag is stored as a primitive boolean, and each object
     * goes in through the interface its class supports.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isSingleTrip", this.isSingleTrip)
        // The check runs on the declared class, not on the value, so a null orpDay still takes the
        // Parcelable branch when the class is Parcelable and is written as a null entry.
        if (Parcelable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
            result.putParcelable("", this.orpDay as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
            result.putSerializable("", this.orpDay as Serializable?)
        } else {
            // Reached only when the class implements neither interface, which makes every call
            // fail the same way regardless of the values held.
            throw UnsupportedOperationException(ORPV2TripDay::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
            result.putParcelable("", this.orpTrip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
            result.putSerializable("", this.orpTrip as Serializable?)
        } else {
            throw UnsupportedOperationException(ORPV2TripDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle but writes through SavedStateHandle.set, with the same interface checks and
     * the same exceptions for unsupported classes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isSingleTrip", this.isSingleTrip)
        if (Parcelable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
            result.set("", this.orpDay as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
            result.set("", this.orpDay as Serializable?)
        } else {
            throw UnsupportedOperationException(ORPV2TripDay::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
            result.set("", this.orpTrip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
            result.set("", this.orpTrip as Serializable?)
        } else {
            throw UnsupportedOperationException(ORPV2TripDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun toString(): String {
        return "OffRoadPagesSmoothTrackFragmentArgs(isSingleTrip=" + isSingleTrip + "" + orpDay + "" + orpTrip + ")"
    }

    companion object {
        /**
         * JvmStatic exposes this reader to Java callers as a static method on the class.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): OffRoadPagesSmoothTrackFragmentArgs {
            // Sets the Bundle's class loader to this class's loader so the app's Parcelable or
            // Serializable classes stored inside can be unmarshalled when read.
            bundle.setClassLoader(OffRoadPagesSmoothTrackFragmentArgs::class.java.classLoader)
            var isSingleTrip: Boolean
            // A missing flag key throws IllegalArgumentException instead of defaulting, because
            // getBoolean alone would quietly return false for an absent key.
            if (bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                isSingleTrip = bundle.getBoolean(StringDecryptor.decrypt("", ""))
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }

            val orpDay: ORPV2TripDay?
            if (!bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                // The key must exist, but its value may be null; the cast to a nullable type lets
                // null through, while a value of some other type fails with ClassCastException.
                orpDay = if (Parcelable::class.java.isAssignableFrom(ORPV2TripDay::class.java) || Serializable::class.java.isAssignableFrom(
                        ORPV2TripDay::class.java
                    )
                ) {
                    // Bundle.get is untyped, so a single read serves both Parcelable and
                    // Serializable storage.
                    bundle.get(StringDecryptor.decrypt("", "")) as ORPV2TripDay?
                } else {
                    throw UnsupportedOperationException(ORPV2TripDay::class.java.name + StringDecryptor.decrypt("", ""))
                }
                // Read only after orpDay succeeded; the first missing key ends the call with its
                // exception.
                val orpTrip: ORPV2TripDetails?
                if (!bundle.containsKey(StringDecryptor.decrypt("", ""))) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                } else {
                    orpTrip = if (Parcelable::class.java.isAssignableFrom(ORPV2TripDetails::class.java) || Serializable::class.java.isAssignableFrom(
                            ORPV2TripDetails::class.java
                        )
                    ) {
                        bundle.get(StringDecryptor.decrypt("", "")) as ORPV2TripDetails?
                    } else {
                        throw UnsupportedOperationException(ORPV2TripDetails::class.java.name + StringDecryptor.decrypt("", ""))
                    }
                    // Reached only when all three keys were found in the Bundle.
                    return OffRoadPagesSmoothTrackFragmentArgs(isSingleTrip, orpDay, orpTrip)
                }
            }
        }

        /**
         * Performs the same presence checks against a SavedStateHandle and needs no class loader
         * step.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OffRoadPagesSmoothTrackFragmentArgs {
            val isSingleTrip: Boolean
            if (savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                // Unlike orpDay and orpTrip, a present flag key holding null is rejected; for
                // example, a handle whose flag entry is null throws here rather than building the
                // args.
                val isSingleTripValue = savedStateHandle.get<Boolean>(StringDecryptor.decrypt("", ""))
                    ?: throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                isSingleTrip = isSingleTripValue
            } else {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            }

            val orpDay: ORPV2TripDay?
            if (!savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
            } else {
                orpDay = if (Parcelable::class.java.isAssignableFrom(ORPV2TripDay::class.java) || Serializable::class.java.isAssignableFrom(
                        ORPV2TripDay::class.java
                    )
                ) {
                    // get<Any> returns the stored object untyped, and the nullable cast accepts a
                    // null entry.
                    savedStateHandle.get<Any>(StringDecryptor.decrypt("", "")) as ORPV2TripDay?
                } else {
                    throw UnsupportedOperationException(ORPV2TripDay::class.java.name + StringDecryptor.decrypt("", ""))
                }
                val orpTrip: ORPV2TripDetails?
                if (!savedStateHandle.contains(StringDecryptor.decrypt("", ""))) {
                    throw IllegalArgumentException(StringDecryptor.decrypt("", ""))
                } else {
                    orpTrip = if (Parcelable::class.java.isAssignableFrom(ORPV2TripDetails::class.java) || Serializable::class.java.isAssignableFrom(
                            ORPV2TripDetails::class.java
                        )
                    ) {
                        savedStateHandle.get<Any>(StringDecryptor.decrypt("", "")) as ORPV2TripDetails?
                    } else {
                        throw UnsupportedOperationException(ORPV2TripDetails::class.java.name + StringDecryptor.decrypt("", ""))
                    }

                    // Built only when the flag and both object keys were present in the handle.
                    return OffRoadPagesSmoothTrackFragmentArgs(isSingleTrip, orpDay, orpTrip)
                }
            }
        }
    }
}
