package com.zaldetra.global.myuconnect.model.subscriptions

/** A product of the subscriptions catalogue as the backend lists it: its title and the page that sells it. */
data class SubscriptionCatalogueResponse(
    val title: String? = null,
    val productUrl: String? = null
)
