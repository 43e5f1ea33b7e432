package com.zaldetra.global.myuconnect.model

/** Body of the dismiss-recall request: the campaigns the user dismisses. */
data class RecallDismissalRequestBody(
    val campaignIds: List<String> = emptyList()
)
