package app.sps.vin.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class VinListDirections private constructor() {
    companion object {
        fun openVinList(vehicleCode: String): NavDirections = OpenVinListAction(vehicleCode)
    }

    data class OpenVinListAction(
            val vehicleCode: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.openSpsVinListFragment

        override fun getArguments(): Bundle =
                Bundle().apply {
                    putString(StringDecryptor.decrypt("", ""), vehicleCode)
                }
    }
}
