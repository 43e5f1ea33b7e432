package com.zaldetra.global.myuconnect.model.voicecode

import java.io.Serializable

/** The vehicle's voice PIN state; handed to VoiceCodeActivity as an intent extra. */
data class VoiceCodeStatusResponse(
    var voicePinStatus: VoicePinStatus? = null,
    var securityQuestions: List<VoiceCodeSecurityQuestions>? = null
) : Serializable
