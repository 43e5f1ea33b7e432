package app.remote.control.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R

/*
 * Navigation directions for remote control fragments.
 */
object Roc2Directions {

    // Creates navigation to HVAC screen.
    fun createHvacDirections(): NavDirections {
        return ActionOnlyNavDirections(R.id.openRoc2HvacFragment)
    }

}
