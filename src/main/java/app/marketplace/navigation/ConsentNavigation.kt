/*
 * Exposes one shared factory whose create call passes its consent-dialog arguments unchanged to
 * AlertDialogDirectionsAlt.create and returns the NavDirections built there.
 */
package app.marketplace.navigation

import androidx.navigation.NavDirections
import app.alert.navigation.AlertDialogDirectionsAlt

class ConsentNavigation {

    companion object {
        val factory = ConsentNavigationFactory()
    }

    class ConsentNavigationFactory {

        /**
         * When callers omit them, message defaults to null and cancelable to false.
         */
        fun create(
            partnerName: String?,
            url: String,
            title: String,
            header: String,
            message: String? = null,
            cancelable: Boolean = false,
        ): NavDirections =
            AlertDialogDirectionsAlt.create(partnerName, url, title, header, message, cancelable)
    }
}
