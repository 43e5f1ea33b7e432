package com.zaldetra.global.myuconnect.model.utils

/** A formatted value with its unit ("12.5", "km"). */
data class ValueUnit(
    var value: String = "",
    var unit: String = ""
) {
    /** A value is given. */
    fun isNotEmpty(): Boolean = value.isNotEmpty()
    fun isEmpty(): Boolean = value.isEmpty()
}
