/*
 * Supplies an argument-free navigation action that opens the add-new-vehicle screen for the SMS
 * flow, reachable only through the companion factory.
 */
package app.enrollment.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R

class AddNewVehicleSmsDirections private constructor() {
    public companion object {
        public fun createOpenAddNewVehicleSms(): NavDirections {
            return ActionOnlyNavDirections(R.id.openAddNewVehicleFragmentForSms)
        }
    }
}
