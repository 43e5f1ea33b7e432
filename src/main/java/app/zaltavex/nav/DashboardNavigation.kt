package app.zaltavex.nav

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R

/**
 * Navigation for the dashboard
 */
class DashboardNavigation private constructor() {

    //
    // NAVIGATION ACTIONS
    //
    companion object DashboardActions {

        /**
         * Open the dashboard screen
         */
        fun openDashboard(): NavDirections {
            return ActionOnlyNavDirections(R.id.openDashboardZaltaVexFragment)
        }

    }

}
