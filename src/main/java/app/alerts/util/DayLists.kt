package app.alerts.util

import com.fca.myconnect.utils.DaysOfWeek

/** The days of an alert's schedule in the order of the week, each once. */
fun List<DaysOfWeek>.toDayList(): List<DaysOfWeek> = distinct().sorted()
