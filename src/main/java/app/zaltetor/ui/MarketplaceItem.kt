/*
 * Holds mutable display data for one marketplace entry: texts, an arrow flag, a deep link, an
 * optional partner model and an image resource; every field has a default.
 */
package app.zaltetor.ui

import androidx.annotation.DrawableRes
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.MarketplaceModel

internal data class MarketplaceItem(
    var title: String? = null,
    var subtitle: String? = null,
    var hasArrowIcon: Boolean? = true,
    var deepLink: String? = null,
    var content: MarketplaceModel.MarketplacePartner? = null,
    @DrawableRes val descriptionImageResId: Int = R.drawable.ic_accident_advisor
)
