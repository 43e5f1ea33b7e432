/*
 * Declares ScheduleUtils as a class with no members or state.
 */
package app.ev.schedule.util

@Suppress("unused")
class ScheduleUtils
