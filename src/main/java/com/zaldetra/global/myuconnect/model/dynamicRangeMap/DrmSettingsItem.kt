package com.zaldetra.global.myuconnect.model.dynamicRangeMap

/** The dynamic range settings the owner changes: whether the range adapts to the EV's driving. */
data class DrmSettingsItem(
    val isEvAdaptation: Boolean? = null
)
