package com.zaldetra.global.myuconnect.model.voicecode

data class UpdateVoicePinResponse(
    var voicePinStatus: VoicePinStatus? = null
)
