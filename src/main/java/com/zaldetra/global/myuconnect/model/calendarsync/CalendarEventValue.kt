package com.zaldetra.global.myuconnect.model.calendarsync

import java.io.Serializable

/**
 * One event of the user's synchronised calendar, as the backend's calendar events answer holds it:
 * times in epoch seconds, the place as text and, when the backend could geocode it, as a location.
 */
data class CalendarEventValue(
    val summary: String? = null,
    val startTimestamp: Long? = null,
    val endTimestamp: Long? = null,
    val addressDescription: AddressDescription? = null,
    val location: Location? = null
) : Serializable {

    data class AddressDescription(val formattedAddress: String? = null) : Serializable

    /** A geocoded place; 0 stands for "not located". */
    data class Location(val latitude: Int = 0, val longitude: Int = 0) : Serializable
}
