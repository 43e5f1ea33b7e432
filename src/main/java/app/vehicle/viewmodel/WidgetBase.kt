package app.vehicle.viewmodel

/** A schedule as [findActiveSchedule] compares them: its active week days (Sunday first), start and end (HHmm) and its place in the list. */
class WidgetBase(
    private val activeDays: List<Boolean>,
    private val start: Int,
    private val end: Int,
    private val position: Int
) {
    fun days(): List<Boolean> = activeDays
    fun startTime(): Int = start
    fun endTime(): Int = end
    fun index(): Int = position
}
