package com.obreno.cd2.vehicleconnection.model

/** A radio station the vehicle receives. The vehicle media module reads it from the head unit. */
class VCStation
