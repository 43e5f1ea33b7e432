package com.zaldetra.global.myuconnect.model

/**
 * A vehicle's status report (GET vehicle info, VehicleInfoRequest), kept per VIN by
 * VehicleRepository.refreshVehicleStatus. No screen reads its sections yet: the dashboard part adds
 * the fields its widgets read.
 */
class VehicleInfoResponse
