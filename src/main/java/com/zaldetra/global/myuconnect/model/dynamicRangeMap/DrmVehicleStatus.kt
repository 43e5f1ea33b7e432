package com.zaldetra.global.myuconnect.model.dynamicRangeMap

/**
 * What the dynamic range map can show for the vehicle now: nothing yet ([LOADING]), nothing at all
 * ([SNA]: signal not available, [PRIVACY_MODE]), the combustion engine's range with or without
 * EV adaptation ([ICE_ON]/[ICE_OFF]), an electric vehicle's range at full or 80 % charge, or a
 * plug-in hybrid's combined, fuel-only or electric-only range; *_OFF: the feature is off.
 */
enum class DrmVehicleStatus {
    LOADING, SNA, PRIVACY_MODE, ICE_ON, ICE_OFF, BEV_OFF, PHEV_OFF, BEV_100, BEV_80, PHEV_COMBINED, PHEV_GAS, PHEV_EV
}
