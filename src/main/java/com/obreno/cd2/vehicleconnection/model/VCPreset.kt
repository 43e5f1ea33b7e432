package com.obreno.cd2.vehicleconnection.model

/** A radio preset stored in the vehicle. The vehicle media module reads it from the head unit. */
class VCPreset
