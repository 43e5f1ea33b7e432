/*
 * Exposes a single factory that returns an argument-free navigation action for
 * R.id.openTopolinoVehicleContainerFragment, built with ActionOnlyNavDirections.
 */
package app.navigation.topolino

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R

class TopolinoDirections {
    companion object TopolinoDirectionsFactory {
        fun openTopolinoVehicleContainer(): NavDirections {
            return ActionOnlyNavDirections(R.id.openTopolinoVehicleContainerFragment)
        }
    }

}
