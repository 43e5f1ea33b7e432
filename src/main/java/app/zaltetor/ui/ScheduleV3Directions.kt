package app.zaltetor.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.zaltetor.NavigationActions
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
            return NavigationActions.toScheduleV3Directions(schedDate, funcId, qry, typ, timeZ, flag)
        }

        fun toScheduleV3List(): NavDirections {
            return NavigationActions.toScheduleV3List()
        }

        fun toScheduleV3Detail(): NavDirections {
            return ActionOnlyNavDirections(R.id.goToScheduleV3DetailFragment)
        }
    }
}
