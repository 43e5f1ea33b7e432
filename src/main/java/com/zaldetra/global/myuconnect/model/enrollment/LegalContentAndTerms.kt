package com.zaldetra.global.myuconnect.model.enrollment

import com.zaldetra.global.myuconnect.model.legal.LegalTerms

/** A legal document's text (null when the document opens in the browser) with its links. */
data class LegalContentAndTerms(val legalContent: LegalContent?, val legalTerms: LegalTerms)

data class LabelledLegalContent(val legalContentAndTerms: LegalContentAndTerms, val contentType: LegalContentType)
