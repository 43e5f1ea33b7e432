package com.zaldetra.global.myuconnect.model

/** The charging power the owner allows, from the lowest level to the highest. */
enum class ChargePowerPreference { LEVEL_ONE, LEVEL_TWO, LEVEL_THREE, LEVEL_FOUR, LEVEL_FIVE }
