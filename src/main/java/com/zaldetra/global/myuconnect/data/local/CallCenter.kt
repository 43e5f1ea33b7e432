package com.zaldetra.global.myuconnect.data.local

import java.io.Serializable

/**
 * A roadside/customer assistance call centre of a vehicle: its kind, its numbers and its name, and
 * the call type and setting category that decide whether the vehicle may call it.
 */
data class CallCenter(
    var id: String? = null,
    var callCenterType: String? = null,
    var primaryNumber: String? = null,
    var secondaryNumber: String? = null,
    var name: String? = null,
    var callType: String? = null,
    var settingCategory: String? = null
) : Serializable
