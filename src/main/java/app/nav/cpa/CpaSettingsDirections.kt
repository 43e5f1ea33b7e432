/*
 * Supplies directions to the CPA settings screen that carry only the R.id.openCpaSettingsFragment
 * action id.
 */
package app.nav.cpa

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R

class CpaSettingsDirections {
    companion object {
        fun openCpaSettings(): NavDirections =
                ActionOnlyNavDirections(R.id.openCpaSettingsFragment)
    }
}
