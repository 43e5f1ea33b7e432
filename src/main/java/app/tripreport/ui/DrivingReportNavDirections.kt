/*
 * Builds the navigation actions used from the driving reports screen. Each factory in the
 * companion returns either a plain ActionOnlyNavDirections, for destinations that take no
 * arguments, or one of the three nested data classes. Each data class pairs a fixed action id with
 * a Bundle built from its fields. Being data classes, two directions with equal fields compare
 * equal.
 */
package app.tripreport.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.TipType
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt
import java.io.Serializable

class DrivingReportNavDirections {

    companion object DrivingReportNavActions {
        fun toTripReportList(): NavDirections = ActionOnlyNavDirections(
            R.id.openTripReportList
        )

        fun toEcoTripAssessments(): NavDirections = ActionOnlyNavDirections(
            R.id.navigateToEco2TripAssessmentsFragmentFromDrivingReports
        )

        /**
         * The three values are stored unchanged and travel as the destination's arguments; a null
         * title is put into the Bundle as null.
         */
        fun toEcoSubIndexDetails(
            ecoSubIndex: Int,
            ecoSubIndexTitle: String?,
            ecoSubIndexType: TipType
        ): NavDirections = EcoSubIndexDetailsDirections(ecoSubIndex, ecoSubIndexTitle, ecoSubIndexType)

        /**
         * The default trip id comes from a decrypt call, so calling this with no argument still
         * yields a direction carrying a string id.
         */
        fun toTripReportSummaryMap(tripId: String = decrypt("", "")): NavDirections =
            TripReportSummaryMapDirections(tripId)

        /**
         * The time range and title are passed through as given, with no check on their order or
         * content.
         */
        fun toTripReportSubset(
            startTime: Long,
            endTime: Long,
            title: String
        ): NavDirections =
            TripReportSubsetDirections(startTime, endTime, title)

        fun toEcoSplashScreen(): NavDirections = ActionOnlyNavDirections(
            R.id.openEco2SplashScreen
        )

        fun toProfilesScreen(): NavDirections = ActionOnlyNavDirections(
            R.id.openProfilesScreen
        )
    }

    data class TripReportSubsetDirections(
        val startTime: Long,
        val endTime: Long,
        val title: String
    ) : NavDirections {

        override val actionId = R.id.openTripReportSubsetList

        /**
         * arguments is a getter, so each read builds a new Bundle from the current fields, with
         * keys produced by decrypt at that moment.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments get() = Bundle().apply {
            putLong(decrypt("", ""), this@TripReportSubsetDirections.startTime)
            putLong(decrypt("", ""), this@TripReportSubsetDirections.endTime)
            putString(decrypt("", ""), this@TripReportSubsetDirections.title)
        }
    }

    data class EcoSubIndexDetailsDirections(
        val ecoSubIndexDetails: Int,
        val ecoSubindexDetailsTitle: String?,
        val ecoSubindexDetailsType: TipType
    ) : NavDirections {

        override val actionId = R.id.navigateToEco2SubIndexDetailFragmentFromDrivingReports

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments get() = Bundle().apply {
            putInt(decrypt("", ""), this@EcoSubIndexDetailsDirections.ecoSubIndexDetails)
            putString(decrypt("", ""), this@EcoSubIndexDetailsDirections.ecoSubindexDetailsTitle)
            // TipType's class is checked at run time. Parcelable is tried first, so it wins if the
            // type implements both interfaces, and Serializable is the fallback. A type that is
            // neither makes every read of arguments throw UnsupportedOperationException, with the
            // class name at the start of the message.
            if (Parcelable::class.java.isAssignableFrom(TipType::class.java))
                putParcelable(decrypt("", ""), this@EcoSubIndexDetailsDirections.ecoSubindexDetailsType as Parcelable?)
            else if (Serializable::class.java.isAssignableFrom(TipType::class.java))
                putSerializable(decrypt("", ""), this@EcoSubIndexDetailsDirections.ecoSubindexDetailsType as Serializable)
            else
                throw UnsupportedOperationException(TipType::class.java.name + decrypt("", ""))
        }
    }

    data class TripReportSummaryMapDirections(
        val tripId: String = decrypt("", "")
    ) : NavDirections {

        override val actionId = R.id.navigateToTripReportSummaryMapFragment

        /**
         * Only the trip id is carried, under a single decrypt-derived key.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments get() = Bundle().apply {
            putString(decrypt("", ""), this@TripReportSummaryMapDirections.tripId)
        }
    }
}
