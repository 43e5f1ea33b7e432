/*
 * Offers one shared factory for product screens. create forwards dialog arguments to
 * AlertDialogDirectionsAlt, and the other three methods return ActionOnlyNavDirections that carry
 * only a fixed action id.
 */
package app.marketplace.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.alert.navigation.AlertDialogDirectionsAlt
import com.fca.myconnect.alfaromeo.iap.R

class ProductsNavigation {

    companion object {
        val factory = ProductsFactory()
    }

    class ProductsFactory {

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
         * ActionOnlyNavDirections supplies an empty arguments bundle, so these three destinations
         * receive no url or flags from this factory.
         */
        fun productsDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.openMarketplaceProductsFragment)

        /**
         * This method differs from productsDirections only in the action id it targets.
         */
        fun xevoProductsDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.openXevoMarketplaceProductsFragment)

        fun consentEngieDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.openMarketplaceConsentEngieFragment)
    }
}
