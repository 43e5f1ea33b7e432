package com.zaldetra.global.myuconnect.model.subscriptions

/**
 * A row of the subscriptions list: a product ([title], the page of [productUrl]), or the row that shows
 * more ([isViewMore]) or fewer ([isViewLess]) products.
 */
data class SubscriptionListViewItem(
    val title: String? = null,
    val productUrl: String? = null,
    val isViewMore: Boolean? = null,
    val isViewLess: Boolean? = null
)
