/*
 * Groups the navigation targets for the schedule screens behind one shared Actions instance. Each
 * method only builds and returns a NavDirections for a caller to pass to a NavController.
 * goToSchedule and goToScheduleAlt take identical arguments and differ only in which
 * AlertDialogDirections2 target they build.
 */
package app.zaltetor.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.alert.navigation.AlertDialogDirections2
import com.fca.myconnect.alfaromeo.iap.R

class ScheduleNavigation {

    companion object {
        @JvmField
        val factory = Actions()
    }

    class Actions {

        fun goToScheduleDetail(): NavDirections {
            // ActionOnlyNavDirections carries only the action id, with no arguments.
            return ActionOnlyNavDirections(R.id.goToScheduleV2DetailFragment)
        }

        /**
         * errorMessage defaults to null and trackEvent to false. Only vin may be null among the
         * identifying strings.
         */
        fun goToSchedule(
            vin: String?,
            scheduleId: String,
            selectedHourAndMinute: String,
            scheduleRepeat: String,
            errorMessage: String? = null,
            trackEvent: Boolean = false
        ): NavDirections {
            return AlertDialogDirections2.openAlertDialog(
                vin,
                scheduleId,
                selectedHourAndMinute,
                scheduleRepeat,
                errorMessage,
                trackEvent
            )
        }

        fun goToScheduleAlt(
            vin: String?,
            scheduleId: String,
            selectedHourAndMinute: String,
            scheduleRepeat: String,
            errorMessage: String? = null,
            trackEvent: Boolean = false
        ): NavDirections {
            return AlertDialogDirections2.openAlertDialogDetails(
                vin,
                scheduleId,
                selectedHourAndMinute,
                scheduleRepeat,
                errorMessage,
                trackEvent
            )
        }

        fun goToScheduleDefault(): NavDirections {
            return AlertDialogDirections2.openScheduleTutorial()
        }
    }
}
