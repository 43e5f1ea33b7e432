/*
 * Builds the navigation action that carries one ORPV2TripDay from the trips list destination to
 * the map destination. The companion factory wraps the day in ListToMapAction, whose arguments
 * getter packs it into a new Bundle on every read.
 */
package app.map.trips

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.offroadpagesV2.trips.ORPV2TripDay
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class OffRoadListDirections {

    data class ListToMapAction(val orpDay: ORPV2TripDay) : NavDirections {
        override val actionId: Int
            get() = R.id.action_offRoadPagesListFragmentV2_to_offRoadPagesMapFragmentV2

        override val arguments: Bundle
            get() = Bundle().apply {
                // Stored as Parcelable if possible, otherwise as Serializable
                if (Parcelable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
                    putParcelable(StringDecryptor.decrypt("", ""), orpDay)
                } else if (Serializable::class.java.isAssignableFrom(ORPV2TripDay::class.java)) {
                    putSerializable(StringDecryptor.decrypt("", ""), orpDay as Serializable)
                } else {
                    // Reached only if ORPV2TripDay implements neither interface, in which case
                    // every read of arguments throws.
                    throw UnsupportedOperationException(ORPV2TripDay::class.java.name + StringDecryptor.decrypt("", ""))
                }
            }
    }

    companion object ListToMapDirectionFactory {
        fun toMapDirections(day: ORPV2TripDay): NavDirections = ListToMapAction(day)
    }
}
