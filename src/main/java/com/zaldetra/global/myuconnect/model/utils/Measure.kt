package com.zaldetra.global.myuconnect.model.utils

/** A numeric measure with its unit, as the backend sends it. */
data class Measure(
    val value: Double? = null,
    val unit: String? = null
)
