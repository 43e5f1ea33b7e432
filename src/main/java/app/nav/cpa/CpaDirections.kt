/*
 * Builds the navigation directions for the CPA edit-settings screen. openCpaEditSettings wraps a
 * profile name in a data class, and that class's arguments getter packs the name into a Bundle.
 */
package app.nav.cpa

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class CpaDirections {
    data class CpaEditSettingsAction(val profileName: String) : NavDirections {
        override val actionId: Int = R.id.openCpaEditSettingsFragment

        override val arguments: Bundle
            get() {
                // Each read of arguments builds a new Bundle, so the name is stored under the key
                // from StringDecryptor.decrypt every time.
                val result = Bundle()
                result.putString(StringDecryptor.decrypt("", ""), profileName)
                return result
            }
    }

    companion object {
        fun openCpaEditSettings(profileName: String): NavDirections =
                CpaEditSettingsAction(profileName)
    }
}
