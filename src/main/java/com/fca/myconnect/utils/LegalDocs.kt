package com.fca.myconnect.utils

/** The kinds of legal documents the backend keeps per vehicle, by their type code. */
enum class LegalDocumentType(val docType: String) {
    TC_REGISTRATION("TC_REGISTRATION"),
    PP_ACTIVATION("PP_ACTIVATION"),
}

/** The user's answer to a legal document. */
enum class LegalDocStatus { ACCEPTED, DECLINED }

/** The user's answer to the data-profiling consent of a vehicle. */
enum class ConsentProfilingStatus { ACCEPTED, DECLINED, PENDING }
