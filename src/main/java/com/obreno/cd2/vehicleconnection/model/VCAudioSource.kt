package com.obreno.cd2.vehicleconnection.model

/** An audio source of the vehicle's media system. The vehicle media module reads it from the head unit. */
data class VCAudioSource(val id: Int, val type: VCAudioSourceType, val name: String?)

/** The kind of an audio source. */
enum class VCAudioSourceType { TUNER, USB, BLUETOOTH, AUX }
