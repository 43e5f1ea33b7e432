package com.zaldetra.global.myuconnect.model.remoteConfirmation

/** The owner's answer to a dealer's remote diagnostic request. */
data class RemoteDiagnosticConfirmationBody(
    val requestId: String?,
    val approved: Boolean
)
