/*
 * Packages a trip id as a navigation action for the trip report map destination: openTripReportMap
 * wraps it in OpenTripReportMapAction, whose arguments getter builds a fresh Bundle on every read.
 */
package app.nav.tripreport

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class TripReportDirections {
    data class OpenTripReportMapAction(
        val tripId: String = StringDecryptor.decrypt("", "")
    ) : NavDirections {
        override val actionId: Int = R.id.openTripReportMapFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // The key is fetched through StringDecryptor each time the Bundle is built.
                putString(StringDecryptor.decrypt("", ""), this@OpenTripReportMapAction.tripId)
            }
    }

    companion object {
        fun openTripReportMap(tripId: String = StringDecryptor.decrypt("", "")): NavDirections = OpenTripReportMapAction(tripId)
    }
}
