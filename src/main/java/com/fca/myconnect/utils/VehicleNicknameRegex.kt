package com.fca.myconnect.utils

/** The rule a vehicle's nickname must match. */
fun getVehicleNicknameRX(): Regex = vehicleNicknameRX
