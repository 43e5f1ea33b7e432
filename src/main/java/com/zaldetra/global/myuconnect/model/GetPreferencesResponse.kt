package com.zaldetra.global.myuconnect.model

/** The vehicle's preferences as the backend answers them: its emergency contacts. */
data class GetPreferencesResponse(
    val emergencyContacts: List<EmergencyContactResponse> = emptyList()
)
