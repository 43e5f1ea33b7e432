package com.zaldetra.global.myuconnect.model.voicecode

data class UpdateVoicePinRequest(
    val oldPinCode: String,
    val newPinCode: String
)
