package com.zaldetra.global.myuconnect.model.legal

/**
 * The links of one legal document for a market: its web page [url], its [pdf], how it opens
 * ([mode], e.g. in the browser or in the app) and the localization key of its title.
 */
data class LegalTerms(
    val url: String? = null,
    val pdf: String? = null,
    val mode: String? = null,
    val titleId: String? = null,
)

/** Whom a legal document binds: the user's account or one vehicle. */
enum class LegalDocumentLevel { VEHICLE, USER }
