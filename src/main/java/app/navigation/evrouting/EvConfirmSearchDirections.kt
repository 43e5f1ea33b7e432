/*
 * Builds directions that carry only the confirm-search action id, with no arguments, for the
 * navigation controller to follow.
 */
package app.navigation.evrouting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R

class EvConfirmSearchDirections {
    companion object Factory {
        fun openEvRoutingConfirmSearchFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.openEvRoutingConfirmSearchFragment)
    }
}
