/*
 * Builds the two navigation actions that open the smooth track destination with a trip day and its
 * trip details. The companion factory returns either OpenSmoothTrackAction or
 * IndividualTripToSmoothTrackAction. The first also carries a segment id and an individual-details
 * flag. The second carries only the single-trip flag and the two models, under a different action
 * id. Each action's arguments getter writes its constructor fields into a new Bundle on every
 * read, so nothing is cached between reads.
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

class TripReportNavigation {

    /**
     * segmentId defaults to null and isIndividualTripDetails to true, the same defaults as
     * newSegmentDirections.
     */
    data class OpenSmoothTrackAction(
        val isSingleTrip: Boolean,
        val orpDay: ORPV2TripDay?,
        val orpTrip: ORPV2TripDetails?,
        val segmentId: String? = null,
        val isIndividualTripDetails: Boolean = true
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.openOffRoadPagesV2SmoothTrackFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean(StringDecryptor.decrypt("", ""), isSingleTrip)
                // Each model is stored as Parcelable if possible, otherwise as Serializable
                if (Parcelable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
                    putParcelable(StringDecryptor.decrypt("", ""), orpDay)
                } else if (Serializable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
                    // The nullable cast lets a null orpDay pass instead of failing the cast.
                    putSerializable(StringDecryptor.decrypt("", ""), orpDay as Serializable?)
                } else {
                    throw UnsupportedOperationException(ORPV2TripDay::class.java.name + StringDecryptor.decrypt("", ""))
                }
                // ORPV2TripDetails is checked separately, so the two models can end up stored in
                // different ways.
                if (Parcelable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
                    putParcelable(StringDecryptor.decrypt("", ""), orpTrip)
                } else if (Serializable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
                    putSerializable(StringDecryptor.decrypt("", ""), orpTrip as Serializable?)
                } else {
                    // Reached only if ORPV2TripDetails implements neither interface, so every read
                    // of arguments throws after the earlier entries were already put.
                    throw UnsupportedOperationException(ORPV2TripDetails::class.java.name + StringDecryptor.decrypt("", ""))
                }
                // A null segmentId is stored as a null string entry.
                putString(StringDecryptor.decrypt("", ""), segmentId)
                putBoolean(StringDecryptor.decrypt("", ""), isIndividualTripDetails)
            }
    }

    /**
     * Handles the day and trip like OpenSmoothTrackAction, but uses its own action id and puts no
     * segment id or details flag in the Bundle.
     */
    data class IndividualTripToSmoothTrackAction(
        val isSingleTrip: Boolean,
        val orpDay: ORPV2TripDay?,
        val orpTrip: ORPV2TripDetails?
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.fromIndividualTripToOffRoadPagesSmoothTrackFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean(StringDecryptor.decrypt("", ""), isSingleTrip)
                // Each model is stored as Parcelable if possible, otherwise as Serializable
                if (Parcelable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
                    putParcelable(StringDecryptor.decrypt("", ""), orpDay)
                } else if (Serializable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
                    putSerializable(StringDecryptor.decrypt("", ""), orpDay as Serializable?)
                } else {
                    throw UnsupportedOperationException(ORPV2TripDay::class.java.name + StringDecryptor.decrypt("", ""))
                }
                if (Parcelable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
                    putParcelable(StringDecryptor.decrypt("", ""), orpTrip)
                } else if (Serializable::class.java.isAssignableFrom(ORPV2TripDetails::class.java)) {
                    putSerializable(StringDecryptor.decrypt("", ""), orpTrip as Serializable?)
                } else {
                    throw UnsupportedOperationException(ORPV2TripDetails::class.java.name + StringDecryptor.decrypt("", ""))
                }
            }
    }

    companion object SmoothTrackDirectionFactory {
        /**
         * Produces IndividualTripToSmoothTrackAction, so the resulting Bundle holds only the flag
         * and the two models.
         */
        fun newSingleTripDirections(
            isSingleTrip: Boolean,
            orpDay: ORPV2TripDay?,
            orpTrip: ORPV2TripDetails?
        ): NavDirections = IndividualTripToSmoothTrackAction(isSingleTrip, orpDay, orpTrip)

        /**
         * Produces OpenSmoothTrackAction, and omitting the last two arguments gives a null
         * segmentId and true for isIndividualTripDetails.
         */
        fun newSegmentDirections(
            isSingleTrip: Boolean,
            orpDay: ORPV2TripDay?,
            orpTrip: ORPV2TripDetails?,
            segmentId: String? = null,
            isIndividualTripDetails: Boolean = true,
        ): NavDirections {
            return OpenSmoothTrackAction(
                isSingleTrip,
                orpDay,
                orpTrip,
                segmentId,
                isIndividualTripDetails
            )
        }
    }
}
