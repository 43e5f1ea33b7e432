package app.alerts.util

/**
 * A week of alert schedule slots: [slots] has one row per day (7) and one cell per quarter
 * hour (96); a cell holds a value while a schedule covers it, else null.
 */
class ScheduleHolder<T>(val slots: Array<Array<T?>>)
