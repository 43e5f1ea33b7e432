package com.zaldetra.global.myuconnect.model

import java.io.Serializable

/** The vehicle's emergency contact: name and phone number (with its country prefix). */
data class EmergencyContactResponse(
    val name: String? = null,
    val phone: String? = null
) : Serializable
