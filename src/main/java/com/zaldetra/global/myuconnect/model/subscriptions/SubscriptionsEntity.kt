package com.zaldetra.global.myuconnect.model.subscriptions

/**
 * What the app keeps about the subscriptions of vehicle [vin] for its subscription prompt: the
 * subscriptions, whether the user already acted on the prompt, and when it was first shown.
 */
data class SubscriptionsEntity(
    val vin: String,
    val subscriptionsInfo: SubscriptionsInfo? = null,
    val userHadInteraction: Boolean = false,
    val firstViewTime: Long = 0L
) {
    /** More than five days went by since the prompt was first shown (false when it never was). */
    fun arePassedFiveDaysFromFirstView(now: Long = System.currentTimeMillis()): Boolean =
        firstViewTime != 0L && now - firstViewTime > FIVE_DAYS_MS

    private companion object {
        const val FIVE_DAYS_MS = 5L * 24 * 60 * 60 * 1000
    }
}

/** The vehicle's subscriptions. */
data class SubscriptionsInfo(val subscriptions: List<SubscriptionInfo> = emptyList()) {
    fun countValidSubscriptions(now: Long = System.currentTimeMillis()): Int = subscriptions.count { it.isValid(now) }
}

/** One subscription; [expirationDate] (milliseconds) null: it does not expire. */
data class SubscriptionInfo(val name: String? = null, val expirationDate: Long? = null) {
    fun isValid(now: Long = System.currentTimeMillis()): Boolean = expirationDate == null || expirationDate > now
}
