package com.zaldetra.global.myuconnect.data.local

import java.io.Serializable

/** A time window of a schedule: times as the API writes them, and their slot indexes in the day. */
data class Timing(
    var startTime: String = "",
    var endTime: String = "",
    var startIndex: Int = -1,
    var endIndex: Int = -1
) : Serializable
