package com.zaldetra.global.myuconnect.data.local

import java.io.Serializable

/**
 * The point of interest that a notification carries (notification data's customExtension):
 * the vehicle finder map opens on its destination. Gson field names of the payload.
 */
data class CustomExtension(
    var destination: Destination? = null
) : Serializable {

    data class Destination(
        var destinationPoi: DestinationPoi? = null,
        var location: Location? = null
    ) : Serializable

    data class DestinationPoi(
        var name: String? = null,
        var description: String? = null
    ) : Serializable

    data class Location(
        var positionLatitude: Double? = null,
        var positionLongitude: Double? = null
    ) : Serializable
}
