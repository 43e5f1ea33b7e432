package com.zaldetra.global.myuconnect.model.servicescheduler

/** A chosen service on the booking's review screen, with its price where the dealer quotes one. */
data class ServiceListReviewItem(
    val name: String? = null,
    val price: Double? = null,
    val currency: String? = null
)
