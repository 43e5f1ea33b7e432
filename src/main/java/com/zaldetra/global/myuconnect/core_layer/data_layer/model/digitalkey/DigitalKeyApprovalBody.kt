package com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey

/** Body of the owner's answer to a digital key deletion request. */
data class DigitalKeyApprovalBody(
    val approved: Boolean,
    val pin: String? = null
)
