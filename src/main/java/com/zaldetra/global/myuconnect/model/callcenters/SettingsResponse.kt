package com.zaldetra.global.myuconnect.model.callcenters

import com.zaldetra.global.myuconnect.data.local.CallCenter

/** The backend's answer to the call-centre settings request (SettingsRequest): the vehicle's call centres. */
data class SettingsResponse(
    val callCenters: List<CallCenter>? = null
)
