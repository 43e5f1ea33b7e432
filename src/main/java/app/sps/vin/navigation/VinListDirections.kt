/*
 * Produces the navigation action that opens the VIN list screen with a vehicle code, through a
 * companion factory on a class that cannot itself be instantiated.
 */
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
        override val actionId: Int get() = R.id.openSpsVinListFragment

        /**
         * The argument key comes from StringDecryptor.decrypt each time this is read, not from a
         * constant.
         */
        override val arguments: Bundle get() =
                Bundle().apply {
                    putString(StringDecryptor.decrypt("", ""), vehicleCode)
                }
    }
}
