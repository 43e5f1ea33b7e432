package com.zaldetra.global.myuconnect.data.local

import java.io.Serializable

/** A roadside/customer assistance call centre of a vehicle: its kind, its numbers and its name. */
data class CallCenter(
    var id: String? = null,
    var callCenterType: String? = null,
    var primaryNumber: String? = null,
    var secondaryNumber: String? = null,
    var name: String? = null
) : Serializable
