package com.zaldetra.global.myuconnect.model.dealer

import java.io.Serializable

/** A service coupon that the vehicle's dealer offers (the backend's service coupons list); dates are epoch milliseconds. */
data class Coupon(
    val couponId: String? = null,
    val title: String? = null,
    val includes: String? = null,
    val disclaimer: String? = null,
    val url: String? = null,
    val startDate: Long? = null,
    val expiryDate: Long? = null
) : Serializable
