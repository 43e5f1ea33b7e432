package com.zaldetra.global.myuconnect.model.sendandgo

import com.google.maps.model.LatLng
import com.zaldetra.global.myuconnect.model.PlaceResultDistance
import com.zaldetra.global.myuconnect.model.AlvoToLocatorModel
import com.zaldetra.global.myuconnect.model.csl.ChargeStationLocatorModel
import java.io.Serializable

/**
 * A place in the Send&Go favourites or history of vehicle [vin] (stored as JSON in the
 * Send&Go shared preferences, newest first), with where it came from.
 */
data class SendAndGoObject(
    val vin: String,
    val timestamp: Long,
    val type: SendAndGoType,
    val searchType: SendAndGoSearchType,
    val poiName: String?,
    val poiAddress: String?,
    val poiCoordinates: LatLng?,
    val placeId: String?,
    var phoneNumber: String?,
    val placeResultDistance: PlaceResultDistance? = null,
    val poiInfoProvider: PoiInfoProvider? = null,
    val chargeStation: ChargeStationLocatorModel.ChargeStation? = null,
    val alvoTo: AlvoToLocatorModel.JeepTrail? = null
) : Serializable
