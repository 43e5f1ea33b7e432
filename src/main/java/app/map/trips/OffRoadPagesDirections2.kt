/*
 * Builds Android Navigation NavDirections for two off-road edit screens: the waypoint editor and
 * the trip details editor. Each Factory function wraps its arguments in a data class. When
 * navigation runs, actionId picks the action and the arguments getter packs the fields into a new
 * Bundle. The receiving screen must read the values under the same keys that
 * StringDecryptor.decrypt returns here.
 */
package app.map.trips

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.ORPV2BreadCrumbs
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.ORPV2TripDetails
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class OffRoadPagesDirections2 {
    companion object Factory {
        /**
         * Passes every argument through unchanged, so a null sessionId or defaultWaypointName
         * reaches the Bundle as null.
         */
        fun createEditWaypointDirections(breadCrumbs: ORPV2BreadCrumbs, sessionId: String?, defaultWaypointName: String?, waypointUpdate: Boolean): NavDirections {
            return EditWaypointDirections(
                    breadCrumbs,
                    sessionId,
                    defaultWaypointName,
                    waypointUpdate
            )
        }

        /**
         * Hands tripDetails and the nullable defaultTripName straight to
         * EditTripDetailsDirections.
         */
        fun createEditTripDetailsDirections(tripDetails: ORPV2TripDetails, defaultTripName: String?): NavDirections {
            return EditTripDetailsDirections(tripDetails, defaultTripName)
        }
    }

    data class EditWaypointDirections(
            val orpWaypointDetails: ORPV2BreadCrumbs,
            val orpSessionId: String?,
            val orpDefaultWaypointName: String?,
            val isWaypointUpdate: Boolean
    ) : NavDirections {
        /**
         * Navigation uses this action ID together with the arguments Bundle below.
         */
        override val actionId: Int
            get() = R.id.openOffRoadPagesEditWaypoint

        override val arguments: Bundle
            get() {
            // A new Bundle is built each time arguments is read, so changes to one returned Bundle
            // do not affect later reads.
            val result = Bundle()
            // The test is on the ORPV2BreadCrumbs class, not on the instance, so every call takes
            // the same branch. A type that is neither Parcelable nor Serializable makes reading
            // arguments throw.
            if (Parcelable::class.java.isAssignableFrom(ORPV2BreadCrumbs::class.java)) {
                result.putParcelable(StringDecryptor.decrypt("", ""), this.orpWaypointDetails)
            } else if (Serializable::class.java.isAssignableFrom(ORPV2BreadCrumbs::class.java)) {
                result.putSerializable(StringDecryptor.decrypt("", ""), this.orpWaypointDetails as Serializable)
            } else {
                throw UnsupportedOperationException(ORPV2BreadCrumbs::class.java.name + StringDecryptor.decrypt("", ""))
            }
            // A null value is still stored under its key, not left out.
            result.putString(StringDecryptor.decrypt("", ""), this.orpSessionId)
            result.putString(StringDecryptor.decrypt("", ""), this.orpDefaultWaypointName)
            result.putBoolean(StringDecryptor.decrypt("", ""), this.isWaypointUpdate)
            return result
        }

        /**
         * Replaces the data class's generated text, building it from labels that
         * StringDecryptor.decrypt returns, joined with each field.
         */
        override fun toString(): String {
            return StringDecryptor.decrypt("", "") + orpWaypointDetails +
                    StringDecryptor.decrypt("", "") + orpSessionId +
                    StringDecryptor.decrypt("", "") + orpDefaultWaypointName +
                    StringDecryptor.decrypt("", "") + isWaypointUpdate + ")"
        }
    }

    data class EditTripDetailsDirections(
            val orpTripDetails: ORPV2TripDetails,
            val orpDefaultTripName: String?
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.openOffRoadPagesEditTripDetails

        override val arguments: Bundle
            get() {
            val result = Bundle()
            // Picks Parcelable or Serializable from the ORPV2TripDetails class, the same way as
            // the waypoint arguments.
            if (Parcelable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
                result.putParcelable(StringDecryptor.decrypt("", ""), this.orpTripDetails)
            } else if (Serializable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
                result.putSerializable(StringDecryptor.decrypt("", ""), this.orpTripDetails as Serializable)
            } else {
                throw UnsupportedOperationException(ORPV2TripDetails::class.java.name + StringDecryptor.decrypt("", ""))
            }
            // The nullable default trip name is stored even when it is null.
            result.putString(StringDecryptor.decrypt("", ""), this.orpDefaultTripName)
            return result
        }

        override fun toString(): String {
            return StringDecryptor.decrypt("", "") + orpTripDetails +
                    StringDecryptor.decrypt("", "") + orpDefaultTripName + ")"
        }
    }
}
