package com.zaldetra.global.myuconnect.data.local

import com.zaldetra.global.myuconnect.model.MarketplaceModel.MarketplacePartner

/** The marketplace partners of the vehicle [vin] as last fetched, and when the dashboard last showed them ([timestamp], 0: never). */
data class MarketplacePartnersEntity(
    val vin: String,
    val partners: Array<MarketplacePartner>?,
    val timestamp: Long = 0L
)
