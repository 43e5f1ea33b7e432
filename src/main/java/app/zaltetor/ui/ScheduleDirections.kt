/*
 * Builds an argument-less NavDirections action that navigates to the schedule ventilation detail
 * destination.
 */
package app.zaltetor.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R

class ScheduleDirections {
    companion object {

        fun getScheduleVentilationDetailAction(): NavDirections =
            ActionOnlyNavDirections(R.id.goToScheduleVentilationDetailFragment)

    }
}
