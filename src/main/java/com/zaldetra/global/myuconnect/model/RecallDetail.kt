package com.zaldetra.global.myuconnect.model

import java.io.Serializable

/** One recall campaign of a vehicle; times are epoch milliseconds. */
data class RecallDetail(
    val campaignId: String? = null,
    val campaignType: String? = null,
    val campaignStatus: String? = null,
    val campaignDescription: String? = null,
    val dismissStatus: Boolean? = null,
    val campaignStartTime: Long = 0L,
    val campaignEndTime: Long = 0L
) : Serializable
