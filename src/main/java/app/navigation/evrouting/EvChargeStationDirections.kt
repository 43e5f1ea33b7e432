/*
 * Builds navigation directions that carry an optional charge station to the EV routing charge
 * station destination. The factory returns a ChargeStationRouteAction, whose arguments getter
 * makes a new Bundle on every read.
 */
package app.navigation.evrouting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.csl.ChargeStationLocatorModel.ChargeStation
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class EvChargeStationDirections {

    data class ChargeStationRouteAction(
        val chargeStation: ChargeStation? = null
    ) : NavDirections {

        override
        /**
         * Uses the same action id as ChargeStationAction in EvRoutingDirections.
         */
        val actionId get() = R.id.openEvRoutingChargeStationFragment

        override
        val arguments: Bundle get() {
            return Bundle().apply {
                // The branch is picked by the ChargeStation class, not by the value, so a null
                // station is stored too. Parcelable is tried first, and a class of neither kind
                // gives an empty bundle.
                when {
                    Parcelable::class.java.isAssignableFrom(ChargeStation::class.java) ->
                        putParcelable(StringDecryptor.decrypt("", ""), chargeStation as Parcelable?)
                    Serializable::class.java.isAssignableFrom(ChargeStation::class.java) ->
                        putSerializable(StringDecryptor.decrypt("", ""), chargeStation)
                }
            }
        }
    }


    companion object Factory {

        /**
         * [chargeStation] - type: [ChargeStation]<br/>
         * @return [NavDirections]
         */
        fun openEvRoutingChargeStationRouteFragment(
            chargeStation: ChargeStation? = null
        ): NavDirections =
            ChargeStationRouteAction(chargeStation)
    }
}
