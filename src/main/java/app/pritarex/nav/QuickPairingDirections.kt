/*
 * Offers one argument-free request to the quick pairing guide; BPSystemsDirections exposes the
 * same action id.
 */
package app.pritarex.nav

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R

class QuickPairingDirections private constructor() {

    companion object Factory {
        fun quickPairingGuideAction(
        ): NavDirections = ActionOnlyNavDirections(R.id.openQuickPairingGuideFragment)
    }
}
