/*
 * Builds navigation directions to an alert dialog by passing every argument unchanged to
 * AlertDialogDirections.create.
 */
package app.callcenter.ui

import androidx.navigation.NavDirections
import app.alert.navigation.AlertDialogDirections

class CallCenterDirections {

    companion object {
        /**
         * Callers may leave out negativeButton, which is then null, and canDismissOutside, which
         * is then false; dialogIdToDismiss may itself be null.
         */
        fun globalToAlertDismissDialog(
            dialogIdToDismiss: String?,
            title: String,
            message: String,
            positiveButton: String,
            negativeButton: String? = null,
            canDismissOutside: Boolean = false
        ): NavDirections {
            return AlertDialogDirections
                .create(
                    dialogIdToDismiss,
                    title,
                    message,
                    positiveButton,
                    negativeButton,
                    canDismissOutside
                )
        }
    }

}
