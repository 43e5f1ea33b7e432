package com.zaldetra.global.myuconnect.data.local

/** The locally kept details of one vehicle. */
data class VehicleDetails(
    val vehicle: Vehicle? = null
) {
    /** The brand of the vehicle in lower case (null when the details hold no vehicle). */
    fun getBrandName(): String? = vehicle?.let { (it.brand ?: it.subMake ?: it.make)?.lowercase() }
}
