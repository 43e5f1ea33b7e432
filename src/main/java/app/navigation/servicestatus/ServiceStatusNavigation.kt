/*
 * Supplies the argument-free navigation action that leads to the service status work order details
 * screen.
 */
package app.navigation.servicestatus

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R

class ServiceStatusNavigation {
    companion object {
        fun toServiceStatusDetails(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.navigateToServiceStatusWorkOrderDetailsFragment
            )
        }
    }
}
