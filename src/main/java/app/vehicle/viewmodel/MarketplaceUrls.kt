package app.vehicle.viewmodel

import com.zaldetra.global.myuconnect.model.MarketplaceModel

/**
 * The link that opens [partner] in its own app: its first deep link, for ordering ([order]) and
 * browsing alike; empty when it has none.
 */
fun getPartnerUrl(@Suppress("UNUSED_PARAMETER") order: Boolean, partner: MarketplaceModel.MarketplacePartner?): String =
    partner?.customExtension?.deeplinks?.firstOrNull()?.androidLink.orEmpty()
