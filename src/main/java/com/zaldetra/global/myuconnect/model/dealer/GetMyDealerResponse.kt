package com.zaldetra.global.myuconnect.model.dealer

import java.io.Serializable

/** A dealer as the backend answers for the user's (preferred) dealer or a dealer search. */
data class GetMyDealerResponse(
    val dealerId: String? = null,
    val name: String? = null,
    val address: String? = null,
    val phoneNumber: String? = null,
    val website: String? = null,
    val preferred: Boolean? = null,
    val serviceScheduling: Boolean? = null
) : Serializable
