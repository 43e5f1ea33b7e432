/*
 * Builds argument-free directions for the EV routing details and search destinations. Each call
 * wraps only the action id in ActionOnlyNavDirections.
 */
package app.navigation.evrouting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R

class EvRoutingNavigation {
    companion object Factory {
        fun openEvRoutingDetailsFragment(): NavDirections = ActionOnlyNavDirections(R.id.openEvRoutingDetailsFragment)
        fun openEvRoutingSearchFragment(): NavDirections = ActionOnlyNavDirections(R.id.openEvRoutingSearchFragment)
    }
}
