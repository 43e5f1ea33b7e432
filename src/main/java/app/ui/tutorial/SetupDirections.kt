/*
 * Routes each setup entry point to an AlertDialogDirections2 factory and forwards the arguments
 * unchanged. The defaults for deeplink (null) and for the trailing flag (false) are applied here,
 * so callers may leave them out.
 */
package app.ui.tutorial

import app.alert.navigation.AlertDialogDirections2
import androidx.navigation.NavDirections

class SetupDirections {
    companion object SetupDirectionsFactory {
        fun openSetupWithToken(email: String?, firstname: String, lastname: String, password: String, deeplink: String? = null, autologin: Boolean = false): NavDirections {
            return AlertDialogDirections2.openAlertDialog(email, firstname, lastname, password, deeplink, autologin)
        }

        /**
         * Takes the same arguments as openSetupWithToken except the last flag, goToRideLog, which
         * is passed on to openAlertDialogDetails.
         */
        fun openSetupWithVehicle(email: String?, firstname: String, lastname: String, password: String, deeplink: String? = null, goToRideLog: Boolean = false): NavDirections {
            return AlertDialogDirections2.openAlertDialogDetails(email, firstname, lastname, password, deeplink, goToRideLog)
        }

        fun openDefaultSetup(): NavDirections {
            return AlertDialogDirections2.openScheduleTutorial()
        }
    }

}
