/*
 * Builds two navigation requests from the system-selection flow. One opens the system-selection
 * screen with a systems response and an edit flag, and the other opens the quick pairing guide
 * with no arguments. EditSystemAction follows the same steps as the phone action in
 * BPDevicesDirections: it picks Parcelable or Serializable storage from the response's declared
 * type, then adds a Boolean.
 */
package app.pritarex.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.digitalglovebox.BPSystemsResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class BPSystemsDirections private constructor() {

    data class EditSystemAction(
        val systemsResponse: BPSystemsResponse,
        val editSystem: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.openBPSelectSystemFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(BPSystemsResponse::class.java)) {
                    result.putParcelable(
                        StringDecryptor.decrypt("", ""), systemsResponse as Parcelable
                    )
                } else if (java.io.Serializable::class.java.isAssignableFrom(
                        BPSystemsResponse::class.java
                    )
                ) {
                    result.putSerializable(
                        StringDecryptor.decrypt("", ""),
                        systemsResponse as java.io.Serializable
                    )
                } else {
                    // Reached only when BPSystemsResponse implements neither interface. The
                    // message starts with the class name, and because the check is on the type,
                    // every read of arguments then throws.
                    throw UnsupportedOperationException(
                        BPSystemsResponse::class.java.name + StringDecryptor.decrypt(
                            "",
                            ""
                        )
                    )
                }
                result.putBoolean(StringDecryptor.decrypt("", ""), editSystem)
                return result
            }
    }

    companion object Factory {
        /**
         * Returns the same action id as QuickPairingDirections.quickPairingGuideAction;
         * ActionOnlyNavDirections carries an empty argument Bundle.
         */
        fun quickPairingGuideAction(
        ): NavDirections = ActionOnlyNavDirections(R.id.openQuickPairingGuideFragment)

        fun newEditSystemAction(
            systemsResponse: BPSystemsResponse,
            editSystem: Boolean = false
        ): NavDirections = EditSystemAction(systemsResponse, editSystem)
    }
}
