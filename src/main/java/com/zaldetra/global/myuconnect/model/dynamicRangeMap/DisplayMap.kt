package com.zaldetra.global.myuconnect.model.dynamicRangeMap

/** Whether the range map is shown ([value]) and why ([reason]): the charge/fuel level is too low, or the data is out of date. */
data class DisplayMap(
    val reason: Reason? = Reason.DEFAULT,
    val value: Boolean = false
) {
    val isLowLevel: Boolean get() = reason == Reason.LOW_LEVEL
    val isOutDated: Boolean get() = reason == Reason.OUTDATED
}
