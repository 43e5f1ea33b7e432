package com.zaldetra.global.myuconnect.data.local

import java.io.Serializable

/** The assistance data of vehicle [vin]: the call centres it may call. */
data class Assist(
    var vin: String? = null,
    var callCenterList: ArrayList<CallCenter>? = null
) : Serializable
