package com.zaldetra.global.myuconnect.model.servicestatus

import java.io.Serializable

/** A booked service as the status screen lists it, with the work order's currency. */
data class OriginalServiceAdapterItem(
    val currency: String?,
    val serviceData: OriginalService
) : Serializable
