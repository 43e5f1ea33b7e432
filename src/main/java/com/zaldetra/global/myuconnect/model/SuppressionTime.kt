package com.zaldetra.global.myuconnect.model

/** How long the theft alarm notifications stay suppressed. */
enum class SuppressionTime {
    TWOHOURS,
    FOURHRS,
    TWELVEHRS,
    TWENTYFOURHRS,
    THREEDAYS,
    SEVENDAYS
}
