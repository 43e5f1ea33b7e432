/*
 * Models a time window as either unlimited or a bounded span with inclusive millisecond endpoints.
 * Each bounded kind has a factory that puts the given instant (or now) into a Calendar in the
 * default time zone and moves it to the first moment of its day, week or month to read since. It
 * then moves the same Calendar to the last millisecond of that span to read till.
 */
package app.time.range

import app.alerts.util.DateFormatter
import java.util.Calendar

sealed class TimeRange {
    object Unlimited : TimeRange()
    /**
     * since and till are epoch milliseconds; till is inclusive, landing on the .999 of the last
     * second.
     */
    sealed class Bounded(open val since: Long, open val till: Long) : TimeRange() {
        data class Day(override val since: Long, override val till: Long) : Bounded(since, till) {
            companion object {
                // a null time means the current moment
                fun of(since: Long? = null): Day {
                    val calendar = Calendar.getInstance()
                    if (since != null) {
                        calendar.timeInMillis = since
                    }
                    // beginning of day
                    DateFormatter.setStartOfDay(calendar)

                    // Read before the Calendar is changed again, because the end-of-day steps
                    // reuse the same instance.
                    val dayStart = calendar.timeInMillis

                    // end of day
                    calendar[Calendar.HOUR_OF_DAY] = 23
                    calendar[Calendar.MINUTE] = 59
                    calendar[Calendar.SECOND] = 59
                    calendar[Calendar.MILLISECOND] = 999

                    // On a 24-hour day till minus since is 86,399,999; days with a daylight-saving
                    // shift differ by an hour.
                    val dayEnd = calendar.timeInMillis
                    return Day(dayStart, dayEnd)
                }
            }
        }

        data class Week(override val since: Long, override val till: Long) : Bounded(since, till) {
            companion object {
                // a null time means the current moment
                fun of(since: Long? = null): Week {
                    val calendar = Calendar.getInstance()
                    if (since != null) {
                        calendar.timeInMillis = since
                    }
                    // Must come before the DAY_OF_WEEK set: with a Sunday-first locale, a Sunday
                    // input would otherwise resolve to the following Monday, so the range would
                    // start after the given instant.
                    calendar.firstDayOfWeek = Calendar.MONDAY

                    // beginning of week (monday)
                    with(calendar) {
                        set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                        DateFormatter.setStartOfDay(this)
                    }
                    val monday = calendar.timeInMillis

                    // end of week
                    with(calendar) {
                        set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
                        set(Calendar.HOUR_OF_DAY, 23)
                        set(Calendar.MINUTE, 59)
                        set(Calendar.SECOND, 59)
                        set(Calendar.MILLISECOND, 999)
                    }
                    // With Monday as the first day, SUNDAY resolves inside the same week, six days
                    // after monday.
                    val sunday = calendar.timeInMillis
                    return Week(monday, sunday)
                }
            }
        }

        data class Month(override val since: Long, override val till: Long) : Bounded(since, till) {
            companion object {
                // a null time means the current moment
                fun of(since: Long? = null): Month {
                    val calendar = Calendar.getInstance()
                    if (since != null) {
                        calendar.timeInMillis = since
                    }
                    // beginning
                    calendar.set(Calendar.DAY_OF_MONTH, 1)
                    DateFormatter.setStartOfDay(calendar)

                    val first = calendar.timeInMillis

                    // end of month
                    with(calendar) {
                        set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
                        set(Calendar.HOUR_OF_DAY, 23)
                        set(Calendar.MINUTE, 59)
                        set(Calendar.SECOND, 59)
                        set(Calendar.MILLISECOND, 999)
                    }
                    val last = calendar.timeInMillis
                    return Month(first, last)
                }
            }
        }
    }
}
