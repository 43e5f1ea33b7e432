package com.zaldetra.global.myuconnect.model

/** A legal document from the backend: its text as Base64 HTML in [copy], with its version. */
data class GetLegalContentResponse(
    val copy: String? = null,
    val version: String? = null,
    val country: String? = null,
)
