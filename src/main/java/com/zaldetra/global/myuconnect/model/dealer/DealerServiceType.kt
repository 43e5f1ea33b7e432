package com.zaldetra.global.myuconnect.model.dealer

import java.io.Serializable

/** A kind of service that a dealer offers, with its name in the user's language. */
data class DealerServiceType(
    val code: String? = null,
    val localizedName: String? = null
) : Serializable
