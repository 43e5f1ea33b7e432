package com.zaldetra.global.myuconnect.model.sendandgo

/** The body of a Send&Go request: the destination [location] and where its data came from. */
data class SendAndGoRequest(
    val location: LocationSDV,
    val poiInfoProvider: PoiInfoProvider?
)
