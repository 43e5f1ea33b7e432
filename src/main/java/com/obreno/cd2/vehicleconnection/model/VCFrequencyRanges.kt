package com.obreno.cd2.vehicleconnection.model

/** The radio frequency ranges the vehicle supports. The vehicle media module reads it from the head unit. */
class VCFrequencyRanges
