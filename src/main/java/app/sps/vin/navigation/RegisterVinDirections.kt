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
        override fun getActionId(): Int = R.id.switchToSpsRegisterVinManuallyFragment

        override fun getArguments(): Bundle =
                Bundle().apply {
                    putString(StringDecryptor.decrypt("", ""), vehicleCode)
                    putString(StringDecryptor.decrypt("", ""), vin)
                }
    }
}
