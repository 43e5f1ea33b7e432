/*
 * Builds schedule navigation directions by passing the car id, title, from, to, optional mode type
 * and adding flag unchanged to AlertDialogDirections3.create. The mode type defaults to null and
 * the flag to false.
 */
package brimeno.evschedule.navigation

import androidx.navigation.NavDirections
import app.alert.navigation.AlertDialogDirections3

class BrimenoEvScheduleDirections {
    companion object {

        fun scheduleDirections(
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
