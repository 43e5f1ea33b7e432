package com.obreno.cd2.vehicleconnection.model

/** An audio source of the vehicle's media system. The vehicle media module reads it from the head unit. */
class VCAudioSource
