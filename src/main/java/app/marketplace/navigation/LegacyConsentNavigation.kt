/*
 * Holds a single companion-level factory whose create call forwards partner, url, title, header,
 * message and cancelable straight to AlertDialogDirectionsAlt.create.
 */
package app.marketplace.navigation

import androidx.navigation.NavDirections
import app.alert.navigation.AlertDialogDirectionsAlt

class LegacyConsentNavigation {

    companion object {
        /**
         * The factory is created once with the companion, so every caller shares this stateless
         * instance.
         */
        val factory = LegacyConsentNavigationFactory()
    }

    class LegacyConsentNavigationFactory {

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
