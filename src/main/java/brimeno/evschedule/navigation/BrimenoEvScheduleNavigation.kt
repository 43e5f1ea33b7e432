/*
 * Offers two entry points into the schedule flow. One is an argument-free action to the detail
 * screen; the other forwards the same arguments and defaults as BrimenoEvScheduleDirections to
 * AlertDialogDirections3.create.
 */
package brimeno.evschedule.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.alert.navigation.AlertDialogDirections3
import com.fca.myconnect.alfaromeo.iap.R

class BrimenoEvScheduleNavigation {
    companion object {
        /**
         * ActionOnlyNavDirections carries only the action id, so the destination receives an empty
         * argument bundle.
         */
        fun toScheduleDetail(): NavDirections =
            ActionOnlyNavDirections(R.id.goToBPEvScheduleDetailFragment)

        fun toScheduleWithArgs(
            carId: String?,
            title: String,
            from: String,
            to: String,
            modeType: String? = null,
            isAddingSchedule: Boolean = false,
        ): NavDirections = AlertDialogDirections3.create(
            carId,
            title,
            from,
            to,
            modeType,
            isAddingSchedule
        )
    }
}
