package app.map.trips

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class OffRoadMapNavigation {

    data class OpenOffRoadPagesMapAction(
        val tripId: String? = null,
        val segmentId: String? = null,
    ) : NavDirections {

        override val actionId: Int = R.id.openOffRoadPagesMapFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString(StringDecryptor.decrypt("", ""), tripId)
                putString(StringDecryptor.decrypt("", ""), segmentId)
            }
    }

    companion object {

        /**
         * Creates directions to openOffRoadPagesMapFragment
         * @param tripId Optional trip ID
         * @param segmentId Optional segment ID
         * @return NavDirections for the open off road pages map action
         */
        fun createDirections(
            tripId: String? = null,
            segmentId: String? = null,
        ): NavDirections {
            return OpenOffRoadPagesMapAction(tripId, segmentId)
        }
    }
}
