package com.zaldetra.global.myuconnect.model.dealer

/** Half of the day of a dealer's opening time. */
enum class AmPm { AM, PM }
