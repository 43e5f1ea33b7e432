/*
 * Builds the navigation action that opens the trip map, carrying the trip id as its only argument.
 */
package app.tripreport.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt

class TripNavDirections {

    companion object TripNavActions {

        fun actionOpenTripMap(tripId: String = decrypt("", "")): NavDirections =
            OpenTripMapDirections(tripId)
    }

    data class OpenTripMapDirections(
        val tripId: String = decrypt("", "")
    ) : NavDirections {

        override val actionId = R.id.openTripMapView

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments get() = Bundle().apply {
            putString(decrypt("", ""), this@OpenTripMapDirections.tripId)
        }
    }
}
