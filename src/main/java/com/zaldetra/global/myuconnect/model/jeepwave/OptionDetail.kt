package com.zaldetra.global.myuconnect.model.jeepwave

/** An option of a loyalty contract: its validity (epoch milliseconds), and the services it holds and has left. */
data class OptionDetail(
    val optionName: String? = null,
    val optionStartDate: Long? = null,
    val optionExpiryDate: Long? = null,
    val remainingOilChanges: String? = null,
    val remainingTireRotation: String? = null,
    val totalOilChanges: String? = null,
    val totalTireRotation: String? = null
)
