/*
 * Builds the navigation action that opens the manual VIN registration screen with a vehicle code
 * and an optional VIN; callers reach it only through the companion factory, since the outer class
 * cannot be instantiated.
 */
package app.sps.vin.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class RegisterVinDirections private constructor() {
    companion object {
        fun switchToSpsRegisterVinManually(vehicleCode: String, vin: String? = null): NavDirections =
                SwitchToRegisterVinAction(vehicleCode, vin)
    }

    data class SwitchToRegisterVinAction(
            val vehicleCode: String,
            val vin: String? = null
    ) : NavDirections {
        override val actionId: Int get() = R.id.switchToSpsRegisterVinManuallyFragment

        /**
         * Each read builds a new Bundle; a null vin is still written with putString, so its key is
         * present with a null value.
         */
        override val arguments: Bundle get() =
                Bundle().apply {
                    putString(StringDecryptor.decrypt("", ""), vehicleCode)
                    putString(StringDecryptor.decrypt("", ""), vin)
                }
    }
}
