package com.zaldetra.global.myuconnect.data.local

import java.io.Serializable

/** The time windows of one day (a DaysOfWeek name) of an alert or charge schedule. */
data class Schedule(
    val day: String = "",
    val dayIndex: Int = 0,
    val timings: ArrayList<Timing> = arrayListOf()
) : Serializable
