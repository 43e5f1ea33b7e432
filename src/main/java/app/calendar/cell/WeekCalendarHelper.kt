package app.calendar.cell

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

object WeekCalendarHelper {

    /**
     * Formats a [Date] with a fixed date pattern.
     *
     * @param date The [Date] object to be formatted.
     * @return The formatted date.
     */
    fun formatDate(date: Date): String {
        val dateFormat = SimpleDateFormat(StringDecryptor.decrypt("", ""))
        return dateFormat.format(date)
    }

    /**
     * Formats a [Date] with a second fixed date pattern.
     *
     * @param date The [Date] object to be formatted.
     * @return The formatted date.
     */
    fun formatDateVariant(date: Date): String {
        val dateFormat = SimpleDateFormat(StringDecryptor.decrypt("", ""))
        return dateFormat.format(date)
    }

    /**
     * Formats a [Date] with a third fixed date pattern.
     *
     * @param date The [Date] object to be formatted.
     * @return The formatted date.
     */
    fun formatDateSuffix(date: Date): String {
        val dateFormat = SimpleDateFormat(StringDecryptor.decrypt("", ""))
        return dateFormat.format(date)
    }

    /**
     * Returns a string representation of a week range starting from Sunday to Saturday for the given [date].
     *
     * @param date The [Date] for which to determine the week range.
     * @return The formatted start and end days of the week joined by a separator,
     * or a fixed fallback string if the input is `null`.
     */
    fun getWeekRangeLabel(date: Date?): String {
        if (date == null) return StringDecryptor.decrypt("", "")

        val dateFormat = SimpleDateFormat(StringDecryptor.decrypt("", ""))
        val endDateFormat = SimpleDateFormat(StringDecryptor.decrypt("", ""))

        val calendar = Calendar.getInstance().apply { time = date }

        val startOfWeek = (calendar.clone() as Calendar).apply {
            while (get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                add(Calendar.DATE, -1)
            }
        }

        val endOfWeek = (calendar.clone() as Calendar).apply {
            while (get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
                add(Calendar.DATE, 1)
            }
        }

        return dateFormat.format(startOfWeek.time) +
                StringDecryptor.decrypt("", "") + endDateFormat.format(endOfWeek.time)
    }

    /**
     * Generates a list of dates representing all the days of a given month, padded at the start with
     * one `null` value for each weekday before the first day of the month.
     *
     * @param date The [Date] representing the month for which to generate the calendar cells.
     * @return A list of [Date?] objects, where days not part of the current month are represented as `null`.
     */
    fun getMonthCalendarCells(date: Date): ArrayList<Date?> {
        val calendar = Calendar.getInstance().apply { time = date }
        val cells = arrayListOf<Date?>()
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val firstDayOfMonth = (date.clone() as Date).apply {   this.date = 1  }.day
        val totalCells = daysInMonth + firstDayOfMonth
        for (i in 1..totalCells) {
            cells.add(if(i>firstDayOfMonth)Date(date.year, date.month, i - firstDayOfMonth) else null)
        }
        return cells
    }

    /**
     * Generates a list of the seven dates of the week containing the provided [date],
     * starting from the beginning of the week (Sunday).
     *
     * @param date The [Date] representing a specific week to start from.
     * @return A list of [Date] objects for each day of that week.
     */
    fun getFourWeekDates(date: Date): ArrayList<Date> {
        val days = arrayListOf<Date>()
        val calendar = Calendar.getInstance().apply {
            time = getStartOfWeek(date)
        }

        val boundaryCalendar = (calendar.clone() as Calendar).apply {
            add(Calendar.WEEK_OF_MONTH, 1)
        }

        while (calendar.before(boundaryCalendar)) {
            days.add(calendar.time)
            calendar.add(Calendar.DATE, 1)
        }

        return days
    }

    /**
     * Returns the [Date] representing the first day (Sunday) of the week containing the provided [date].
     *
     * @param date The [Date] for which to find the start of the week.
     * @return The [Date] representing the first day (Sunday) of the week.
     */
    fun getStartOfWeek(date: Date): Date? {
        val calendar = Calendar.getInstance().apply {
            time = date
        }

        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            calendar.add(Calendar.DATE, -1)
        }

        return calendar.time
    }

    /**
     * Returns the [Date] object representing today's date at midnight (00:00:00:000).
     *
     * @return A [Date] object for today at midnight.
     */
    fun getTodayMidnight(): Date {
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
    }
}
