/*
 * Builds navigation directions for the marketplace browser. The data class packs a URL and an
 * optional destination domain into a Bundle and pairs it with a fixed action ID. The companion
 * factory returns either that browser direction or an alert-dialog direction built by
 * AlertDialogDirectionsAlt.
 */
package app.marketplace.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import app.alert.navigation.AlertDialogDirectionsAlt
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class MarketplaceBrowserDirections {

    data class OpenMarketplaceBrowser(
        val url: String,
        val destinationDomain: String? = null,
    ) : NavDirections {

        /**
         * A getter, so a new Bundle is built on every read; a null destinationDomain is stored as
         * a null string value.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString(StringDecryptor.decrypt("", ""), url)
            putString(StringDecryptor.decrypt("", ""), destinationDomain)
        }

        /**
         * Every instance uses the same destination ID, whatever its url.
         */
        override val actionId: Int get() = R.id.openMarketplaceBrowserFragment
    }

    companion object ActionFactory {

        /**
         * @return action marketplace_browser -> marketplace browser
         */
        fun openBrowser(url: String, destinationDomain: String? = null): NavDirections = OpenMarketplaceBrowser(url, destinationDomain)

        /**
         * @return action marketplace_browser -> alert dialog
         */
        fun openBrowserWithOptions(
            title: String?,
            detailsHeader: String,
            shortDescription: String,
            confirmationButtonTitle: String,
            cancelButtonTitle: String? = null,
            shouldBlockClosing: Boolean = false,
        ): NavDirections {
            // Forwards all six arguments unchanged and in the same order, so the defaults for
            // cancelButtonTitle and shouldBlockClosing pass through.
            return AlertDialogDirectionsAlt.create(title, detailsHeader, shortDescription, confirmationButtonTitle, cancelButtonTitle, shouldBlockClosing)
        }
    }
}
