/*
 * Builds Navigation component directions for three destinations: a smooth-track screen, an
 * individual trip details screen and a second smooth-track screen. Each nested data class
 * implements NavDirections with a fixed actionId and an arguments getter that builds a Bundle from
 * its properties. The companion factories construct these classes and return them as
 * NavDirections, so callers hand the result to a navigation controller without naming the concrete
 * type. Object arguments are stored as Parcelable or Serializable, chosen by checking the argument
 * class at runtime.
 */
package app.map.trips

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.ORPV2TripDetails
import com.zaldetra.global.myuconnect.model.offroadpagesV2.trips.ORPV2TripDay
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

/**
 * The private constructor keeps the outer class from being instantiated, so only its nested action
 * classes and companion factories are used.
 */
class OffRoadPagesDirections private constructor() {
    /**
     * Both object arguments are nullable, and a null value is still written to the bundle under
     * its key rather than left out.
     */
    data class SmoothTrackAction(
        val isSingleTrip: Boolean,
        val orpDay: ORPV2TripDay?,
        val orpTrip: ORPV2TripDetails?
    ) : NavDirections {
        /**
         * The navigation controller looks this resource id up in the navigation graph to find the
         * destination.
         */
        override val actionId: Int = R.id.openOffRoadPagesSmoothTrackFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, so a caller that changes the
                // returned bundle does not affect later reads.
                val result = Bundle()
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isSingleTrip)
                // Checks whether the declared class implements Parcelable and falls back to
                // Serializable. If it implements neither, UnsupportedOperationException naming the
                // class is thrown when arguments is read, not when the action is constructed.
                if (Parcelable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
                    // The nullable cast lets a null orpDay through without an exception.
                    result.putParcelable(StringDecryptor.decrypt("", ""), this.orpDay as Parcelable?)
                } else {
                    if (Serializable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
                        result.putSerializable(StringDecryptor.decrypt("", ""), this.orpDay as Serializable?)
                    } else {
                        throw UnsupportedOperationException(
                            ORPV2TripDay::class.java.name + StringDecryptor.decrypt("", ""))
                    }
                }

                // Trip details get the same check, independent of the check made for the day type.
                if (Parcelable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
                    result.putParcelable(StringDecryptor.decrypt("", ""), this.orpTrip as Parcelable?)
                } else {
                    if (Serializable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
                        result.putSerializable(StringDecryptor.decrypt("", ""), this.orpTrip as Serializable?)
                    } else {
                        throw UnsupportedOperationException(
                            ORPV2TripDetails::class.java.getName() + StringDecryptor.decrypt("", ""))
                    }
                }

                return result
            }

        /**
         * Concatenates a label before each property value and closes with a parenthesis.
         */
        override fun toString(): String {
            return StringDecryptor.decrypt("", "") + isSingleTrip +
                StringDecryptor.decrypt("", "") + orpDay +
                StringDecryptor.decrypt("", "") + orpTrip + ")"
        }
    }

    /**
     * Both ids default to null; putString stores the null under its key, so the destination
     * receives the key even when no id was given.
     */
    data class IndividualTripDetailsAction(
        val tripId: String? = null,
        val segmentId: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.openIndividualTripDetailsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString(StringDecryptor.decrypt("", ""), this.tripId)
                result.putString(StringDecryptor.decrypt("", ""), this.segmentId)
                return result
            }

        override fun toString(): String {
            return StringDecryptor.decrypt("", "") + tripId +
                StringDecryptor.decrypt("", "") + segmentId + ")"
        }
    }

    /**
     * Adds a segment id and an isIndividualTripDetails flag to the smooth-track arguments, and
     * sends them to a different destination id. The flag defaults to true when the caller omits
     * it.
     */
    data class SmoothTrackV2Action(
        val isSingleTrip: Boolean,
        val orpDay: ORPV2TripDay?,
        val orpTrip: ORPV2TripDetails?,
        val segmentId: String? = null,
        val isIndividualTripDetails: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.openOffRoadPagesV2SmoothTrackFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isSingleTrip)
                if (Parcelable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
                    result.putParcelable(StringDecryptor.decrypt("", ""), this.orpDay as Parcelable?)
                } else {
                    if (Serializable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
                        result.putSerializable(StringDecryptor.decrypt("", ""), this.orpDay as Serializable?)
                    } else {
                        throw UnsupportedOperationException(
                            ORPV2TripDay::class.java.name + StringDecryptor.decrypt("", ""))
                    }
                }

                if (Parcelable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
                    result.putParcelable(StringDecryptor.decrypt("", ""), this.orpTrip as Parcelable?)
                } else {
                    if (Serializable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
                        result.putSerializable(StringDecryptor.decrypt("", ""), this.orpTrip as Serializable?)
                    } else {
                        throw UnsupportedOperationException(
                            ORPV2TripDetails::class.java.getName() + StringDecryptor.decrypt("", ""))
                    }
                }

                // The string and boolean are written after the object arguments. Order does not
                // matter here because each value sits under its own key.
                result.putString(StringDecryptor.decrypt("", ""), this.segmentId)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isIndividualTripDetails)
                return result
            }

        /**
         * Lists all five properties in declaration order, each behind its own label.
         */
        override fun toString(): String {
            return StringDecryptor.decrypt("", "") + isSingleTrip +
                StringDecryptor.decrypt("", "") + orpDay +
                StringDecryptor.decrypt("", "") + orpTrip +
                StringDecryptor.decrypt("", "") + segmentId +
                StringDecryptor.decrypt("", "") + isIndividualTripDetails + ")"
        }
    }

    /**
     * The factories mirror the constructors' defaults, so omitted arguments produce the same
     * action as calling the constructor directly.
     */
    companion object {
        fun smoothTrackAction(
            isSingleTrip: Boolean,
            orpDay: ORPV2TripDay?,
            orpTrip: ORPV2TripDetails?
        ): NavDirections {
            return SmoothTrackAction(isSingleTrip, orpDay, orpTrip)
        }

        fun individualTripDetailsAction(tripId: String? = null, segmentId: String? = null): NavDirections {
            return IndividualTripDetailsAction(tripId, segmentId)
        }

        fun smoothTrackV2Action(
            isSingleTrip: Boolean,
            orpDay: ORPV2TripDay?,
            orpTrip: ORPV2TripDetails?,
            segmentId: String? = null,
            isIndividualTripDetails: Boolean = true
        ): NavDirections {
            // The result is returned as NavDirections, so callers only use actionId and arguments.
            return SmoothTrackV2Action(isSingleTrip, orpDay, orpTrip, segmentId, isIndividualTripDetails)
        }
    }
}
