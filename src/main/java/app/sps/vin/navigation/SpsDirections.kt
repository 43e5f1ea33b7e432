/*
 * Creates three navigation actions, each bound to a fixed action id and carrying the vehicle code
 * as a string argument, with the register-VIN action also carrying an optional VIN. The outer
 * class only hosts the companion factories, which return the data classes typed as NavDirections.
 */
package app.sps.vin.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class SpsDirections private constructor() {
    companion object {
        fun openSpsVinList(vehicleCode: String): NavDirections = OpenSpsVinListAction(vehicleCode)

        fun openSmartphoneStationTutorial(vehicleCode: String): NavDirections = OpenSmartphoneStationTutorialAction(vehicleCode)

        fun openSpsRegisterVinManually(vehicleCode: String, vin: String? = null): NavDirections =
                OpenRegisterVinManuallyAction(vehicleCode, vin)
    }

    data class OpenSpsVinListAction(
            val vehicleCode: String
    ) : NavDirections {
        /**
         * Uses the same action id as VinListDirections.OpenVinListAction, so both factories lead
         * through one navigation action.
         */
        override val actionId: Int get() = R.id.openSpsVinListFragment

        override val arguments: Bundle get() =
                Bundle().apply {
                    putString(StringDecryptor.decrypt("", ""), vehicleCode)
                }
    }

    data class OpenSmartphoneStationTutorialAction(
            val vehicleCode: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.openSmartphoneStationTutorialFragment

        override val arguments: Bundle get() =
                Bundle().apply {
                    putString(StringDecryptor.decrypt("", ""), vehicleCode)
                }
    }

    data class OpenRegisterVinManuallyAction(
            val vehicleCode: String,
            val vin: String? = null
    ) : NavDirections {
        /**
         * RegisterVinDirections builds the same pair of arguments but uses the switchTo action id
         * instead of this one.
         */
        override val actionId: Int get() = R.id.openSpsRegisterVinManuallyFragment

        /**
         * The Bundle is rebuilt on every read, so changes made to a returned Bundle do not carry
         * over to this action.
         */
        override val arguments: Bundle get() =
                Bundle().apply {
                    putString(StringDecryptor.decrypt("", ""), vehicleCode)
                    putString(StringDecryptor.decrypt("", ""), vin)
                }
    }
}
