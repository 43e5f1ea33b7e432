package com.zaldetra.global.myuconnect.model

import java.io.Serializable

/** The recall campaigns of one vehicle, as the backend's recall list answers them. */
data class RecallList(
    val vin: String? = null,
    val recallDetails: List<RecallDetail>? = null,
    val lastSystemUpdateTime: Long? = null
) : Serializable
