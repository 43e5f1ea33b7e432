/*
 * Holds the two EV routing navigation actions that carry arguments, settings and charge station,
 * each a data class implementing NavDirections. A factory builds them with defaults that match the
 * constructor defaults. Each action's arguments getter builds a fresh Bundle on every read, so
 * changes made to a returned bundle are not kept.
 */
package app.navigation.evrouting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.csl.ChargeStationLocatorModel.ChargeStation
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class EvRoutingDirections {

    data class EvRoutingSettingsAction(
        val isDetail: Boolean = false,
        val popBackStack: Boolean = false
    ) : NavDirections {

        override
        val actionId get() = R.id.openEvRoutingSettingsFragment

        override
        val arguments get() = Bundle().apply {
            putBoolean(StringDecryptor.decrypt("", ""), isDetail)
            putBoolean(StringDecryptor.decrypt("", ""), popBackStack)
        }
    }

    data class ChargeStationAction(
        val chargeStation: ChargeStation? = null
    ) : NavDirections {

        override
        val actionId get() = R.id.openEvRoutingChargeStationFragment

        override
        val arguments: Bundle get() {
            return Bundle().apply {
                // The branch is chosen by the ChargeStation class, so a null station still goes
                // in. Parcelable wins over Serializable, and a class that is neither leaves the
                // bundle empty.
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
         * [isDetail] =  false - type: [Boolean]<br/>
         * [popBackStack] = false - type: [Boolean]<br/>
         * @return [NavDirections]
         */
        fun openEvRoutingSettingsFragment(
            isDetail: Boolean = false,
            popBackStack: Boolean = false
        ): NavDirections =
            EvRoutingSettingsAction(isDetail, popBackStack)

        /**
         * [chargeStation] = null - type: [ChargeStation]<br/>
         * @return [NavDirections]
         */
        fun openEvRoutingChargeStationFragment(
            chargeStation: ChargeStation? = null
        ): NavDirections =
            ChargeStationAction(chargeStation)
    }
}
