package com.lantera.amimobilemodule.feature_radiotuner.model

/** A country's mobile country code and the codes whose stations are also heard there. */
data class StationMccInfo(
    val iso: String?,
    val mcc: String,
    val linkedMcc: List<String> = emptyList(),
)
