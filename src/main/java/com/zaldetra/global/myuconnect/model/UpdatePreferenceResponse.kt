package com.zaldetra.global.myuconnect.model

/** The backend's answer to a preference update. */
data class UpdatePreferenceResponse(
    val status: String? = null,
    val message: String? = null
)
