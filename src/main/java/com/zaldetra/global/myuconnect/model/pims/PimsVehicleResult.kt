package com.zaldetra.global.myuconnect.model.pims

/** A PIMS vehicle's record as the vehicle service hands it on: its [data], with the system state it reports. */
data class PimsVehicleResult(val data: PimsVehicleData? = null)

/** [systemState]: the code of a PimsVehicleSystemState (e.g. POWERDOWN). */
data class PimsVehicleData(val systemState: String? = null)
