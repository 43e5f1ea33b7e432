package com.zaldetra.global.myuconnect.model

import com.fca.myconnect.utils.LegalDocStatus
import com.zaldetra.global.myuconnect.model.enrollment.LegalContent
import com.zaldetra.global.myuconnect.model.enrollment.NewLegalDocument
import com.zaldetra.global.myuconnect.model.enrollment.TcStatus
import com.zaldetra.global.myuconnect.model.legal.LegalDocumentLevel

/** A legal document of a vehicle that the backend lists for review, with the title shown for it. */
data class DiscoveryLegalDocument(
    val documentType: String? = null,
    val countryCode: String? = null,
    val version: String? = null,
    val acceptanceRequired: Boolean? = null,
    val level: LegalDocumentLevel = LegalDocumentLevel.VEHICLE,
    val title: String? = null,
)

/** The document as the user's answer in the profile request. */
fun DiscoveryLegalDocument.toLegalContent(status: TcStatus) =
    LegalContent(country = countryCode, status = status, version = version)

/** The document as accepted (or declined) in the profile's document list. */
fun toNewLegalDocument(doc: DiscoveryLegalDocument, status: LegalDocStatus) =
    NewLegalDocument(doc.documentType, doc.version, status.name, doc.countryCode)
