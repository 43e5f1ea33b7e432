/*
 * Builds NavDirections for the marketplace screens. create hands its alert-dialog arguments to
 * AlertDialogDirectionsAlt, while browser and consent wrap their arguments in data classes that
 * pair a fixed action id with a Bundle. The bundle is rebuilt each time arguments is read, so
 * navigation receives the current field values rather than a cached bundle.
 */
package app.marketplace.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import app.alert.navigation.AlertDialogDirectionsAlt
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class MarketplaceDirections {

    companion object {
        val factory = MarketplaceFactory()
    }

    class MarketplaceFactory {

        fun create(
            partnerName: String?,
            url: String,
            title: String,
            header: String,
            message: String? = null,
            cancelable: Boolean = false,
        ): NavDirections =
            AlertDialogDirectionsAlt.create(partnerName, url, title, header, message, cancelable)

        /**
         * destinationDomain may stay null and is still passed through to the browser destination's
         * bundle.
         */
        fun browser(
            url: String,
            destinationDomain: String? = null,
        ): NavDirections =
            MarketplaceBrowserDirections(url, destinationDomain)

        /**
         * Because openApp defaults to false, consent(url) navigates with the app-opening flag
         * cleared.
         */
        fun consent(
            url: String,
            openApp: Boolean = false,
        ): NavDirections =
            MarketplaceConsentDirections(url, openApp)
    }

    data class MarketplaceConsentDirections(
        val url: String,
        val openApp: Boolean = false,
    ) : NavDirections {
        /**
         * The action id is fixed per class, so each instance leads to the same destination
         * whatever url it holds.
         */
        override val actionId = R.id.openMarketplaceConsentFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                // Bundle keys come from StringDecryptor.decrypt on each read of arguments rather
                // than from constants.
                putString(StringDecryptor.decrypt("", ""), url)
                putBoolean(StringDecryptor.decrypt("", ""), openApp)
            }
    }

    data class MarketplaceBrowserDirections(
        val url: String,
        val destinationDomain: String? = null,
    ) : NavDirections {
        override val actionId = R.id.openMarketplaceBrowserFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                putString(StringDecryptor.decrypt("", ""), url)
                // putString accepts a null value, so a missing destinationDomain is stored under
                // its key as null.
                putString(StringDecryptor.decrypt("", ""), destinationDomain)
            }
    }
}
