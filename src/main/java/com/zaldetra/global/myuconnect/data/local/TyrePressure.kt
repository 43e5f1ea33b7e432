package com.zaldetra.global.myuconnect.data.local

/**
 * The pressure of one tyre: [type] names the wheel (front left ...), [status] the pressure state
 * (TireStatus names: NORMAL, LOW, HIGH ...), set from the reading when the vehicle sent none.
 */
data class TyrePressure(
    val type: String = "",
    val pressure: Pressure = Pressure(),
    var status: String? = null
) {
    data class Pressure(var value: String? = null, val unit: String? = null)
}
