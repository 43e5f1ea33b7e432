/*
 * Builds the NavDirections for leaving the V3 schedule screens. toScheduleV3Directions forwards
 * its six arguments to openAlertDialog. toScheduleV3Detail is an action with no arguments that
 * goes to the V3 detail fragment.
 */
package app.zaltetor.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.alert.navigation.AlertDialogDirections2
import com.fca.myconnect.alfaromeo.iap.R

class ScheduleV3Directions {
    companion object {
        fun toScheduleV3Directions(
            schedDate: String?,
            funcId: String,
            qry: String,
            typ: String,
            timeZ: String? = null,
            flag: Boolean = false
        ): NavDirections {
            return AlertDialogDirections2.openAlertDialog(schedDate, funcId, qry, typ, timeZ, flag)
        }

        /**
         * Despite its name, this returns the same tutorial directions that the V2 and type
         * defaults return.
         */
        fun toScheduleV3List(): NavDirections {
            return AlertDialogDirections2.openScheduleTutorial()
        }

        fun toScheduleV3Detail(): NavDirections {
            return ActionOnlyNavDirections(R.id.goToScheduleV3DetailFragment)
        }
    }
}
