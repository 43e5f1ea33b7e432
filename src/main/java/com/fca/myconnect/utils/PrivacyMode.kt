package com.fca.myconnect.utils

/** Privacy state of a vehicle, as the backend sends it. */
enum class PrivacyMode { ACTIVE, INACTIVE, FLIGHT_MODE }
