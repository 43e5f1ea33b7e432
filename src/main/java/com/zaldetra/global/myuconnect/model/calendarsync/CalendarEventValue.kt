package com.zaldetra.global.myuconnect.model.calendarsync

/**
 * A synchronised calendar event (Gson model): its title, its start and end (epoch seconds) and
 * where it takes place, as an address and, when known, a position.
 */
data class CalendarEventValue(
    val summary: String? = null,
    val startTimestamp: Long? = null,
    val endTimestamp: Long? = null,
    val addressDescription: AddressDescription? = null,
    val location: Location? = null
) {
    data class AddressDescription(
        val formattedAddress: String? = null
    )

    data class Location(
        val latitude: Int? = null,
        val longitude: Int? = null
    )
}
