package com.zaldetra.global.myuconnect.model.utils

/** A formatted value with its unit ("12.5", "km"). */
data class ValueUnit(
    var value: String = "",
    var unit: String = ""
) {
    fun isEmpty(): Boolean = value.isEmpty()
}
