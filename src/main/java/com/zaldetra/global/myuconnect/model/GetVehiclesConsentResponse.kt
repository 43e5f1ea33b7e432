package com.zaldetra.global.myuconnect.model

/** The apps with the vehicle owner's consent. */
class GetVehiclesConsentResponse : ArrayList<GetVehiclesConsentItemResponse>()
