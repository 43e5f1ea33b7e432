/*
 * Supplies navigation directions from a companion object. One function passes six values to
 * AlertDialogDirectionsAlt.create, and the other returns the schedule tutorial direction from
 * AlertDialogDirections2.
 */
package app.zaltetor.ui

import androidx.navigation.NavDirections
import app.alert.navigation.AlertDialogDirections2
import app.alert.navigation.AlertDialogDirectionsAlt

class WebNavigation {
    companion object {
        fun buildDirections(
            bundleKey: String?,
            origin: String,
            destination: String,
            label: String,
            extra: String? = null,
            flag: Boolean = false
        ): NavDirections {
            // Arguments keep their declared order, with extra defaulting to null and flag to
            // false.
            return AlertDialogDirectionsAlt.create(bundleKey, origin, destination, label, extra, flag)
        }

        fun defaultDirections(): NavDirections {
            return AlertDialogDirections2.openScheduleTutorial()
        }
    }
}
