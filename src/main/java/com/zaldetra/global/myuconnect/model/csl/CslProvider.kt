package com.zaldetra.global.myuconnect.model.csl

/** The provider of the charge station data of a vehicle's market (Vehicle.cslProvider). */
enum class CslProvider { BOSCH, F2M, TOMTOM }
