package com.zaldetra.global.myuconnect.model

import app.secure.storage.getCacheList
import com.fca.myconnect.utils.VehicleServiceType

/**
 * Demo mode: a demo vehicle (its VIN in the demo cache list) has every [service] enabled, whatever
 * its service list says.
 */
fun mockVehicleService(vin: String?, service: VehicleServiceType): Boolean = isDemoVehicle(vin)

/** Demo mode: a demo vehicle counts as a connected vehicle whose terms are accepted. */
fun mockIsConnectedVehicleAndTerms(vin: String?): Boolean = isDemoVehicle(vin)

private fun isDemoVehicle(vin: String?): Boolean = !vin.isNullOrEmpty() && getCacheList().contains(vin)
