package com.zaldetra.global.myuconnect.data.local

import com.zaldetra.global.myuconnect.model.utils.ValueUnit

/** Fuel status of a vehicle: level (percent) and the distance it still allows. */
data class Fuel(
    val fuelAmountLevel: Int? = null,
    val distanceToEmpty: ValueUnit = ValueUnit()
) {
    /** Neither a level nor a distance came in. */
    val isEmpty: Boolean get() = fuelAmountLevel == null && distanceToEmpty.isEmpty()
}
