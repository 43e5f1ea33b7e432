package com.zaldetra.global.myuconnect.model

/** A change of the vehicle's preferences: its emergency contacts. */
data class UpdatePreferenceInputRequest(
    val emergencyContacts: List<EmergencyContactResponse>
)
