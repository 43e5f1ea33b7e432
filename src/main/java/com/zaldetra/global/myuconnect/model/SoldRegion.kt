package com.zaldetra.global.myuconnect.model

/** The region a vehicle was sold in, as the backend names it (Vehicle.soldRegion). */
enum class SoldRegion { NAFTA, EMEA }
