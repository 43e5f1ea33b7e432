package com.zaldetra.global.myuconnect.model.dealer

import java.io.Serializable

/** The dealers that a dealer search answers. */
data class GetMyDealerListResponse(
    val dealers: List<GetMyDealerResponse>? = null
) : Serializable
