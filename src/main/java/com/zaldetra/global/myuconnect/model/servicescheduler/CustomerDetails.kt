package com.zaldetra.global.myuconnect.model.servicescheduler

/** The owner as the dealer's scheduler knows them, with their contact profile. */
data class CustomerDetails(
    val customerId: String? = null,
    val profile: CustomProfile? = null
)
