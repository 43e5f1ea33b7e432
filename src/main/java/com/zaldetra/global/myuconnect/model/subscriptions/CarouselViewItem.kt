package com.zaldetra.global.myuconnect.model.subscriptions

/**
 * An offer of the subscriptions carousel: its [title], the price it had ([oldCost], struck
 * through), its price now per [billingPeriod], and the page that sells it.
 */
data class CarouselViewItem(
    val title: String?,
    val oldCost: String?,
    val cost: String?,
    val billingPeriod: String?,
    val productUrl: String?
)
