package com.zaldetra.global.myuconnect.data.local

import com.zaldetra.global.myuconnect.model.dynamicRangeMap.DynamicRangeResponse

/** The dynamic range the backend last answered for [vin] (null response: none). */
data class DynamicRangeEntity(
    val vin: String,
    val dynamicRangeResponse: DynamicRangeResponse? = null
)
