package com.zaldetra.global.myuconnect.model.dynamicRangeMap

/** Why the range map is (not) shown. */
enum class Reason { DEFAULT, LOW_LEVEL, OUTDATED, PRIVACY_MODE }
