/*
 * Shows a seven-column calendar grid that switches between two date ranges and pages through them.
 * One mutable processingDate decides what is shown. The previous and next buttons shift it by a
 * month or by a week, depending on the monthView flag. The view then re-renders through
 * updateWeekView (cells from getMonthCalendarCells) or updateMonthView (dates from
 * getFourWeekDates). Each re-render loads the cells into a MonthCalendarAdapter and relabels the
 * toggle. Day taps go from the adapter to an internal listener, which forwards them to the
 * registered OnDateClickListener and remembers the tapped date; later renders mark that date as
 * selected ahead of the first entry of outDates.
 */
package com.zaldetra.global.myuconnect.view.monthweekcalendar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.calendar.cell.MonthCalendarAdapter
import app.calendar.cell.WeekCalendarHelper
import app.util.TextHelper

import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Date
import java.util.Locale

@SuppressLint("ResourceAsColor")
class MonthWeekCalendar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The date the grid is built around; addMonths, addWeeks and toggleView replace or change it.
     */
    var processingDate: Date = WeekCalendarHelper.getTodayMidnight()
    private var today = WeekCalendarHelper.getTodayMidnight()
    private var monthView = false

    private var clickListener: OnDateClickListener? = null

    /**
     * This receives clickListener while it is still null; init later swaps in a forwarding
     * listener.
     */
    val adapter = MonthCalendarAdapter(dayListener = clickListener)

    private var monthYearText: TextView? = null

    private var recyclerView: RecyclerView? = null

    var outDates: List<Date>? = null
        set(strikeDate) {
            // A null list is stored but leaves the adapter's existing strike dates untouched.
            field = strikeDate

            if (strikeDate != null) {
                adapter.updateData(strikeDates = strikeDate)
            }
        }

    init {
        addView(LayoutInflater.from(context).inflate(R.layout.month_week_calendar_view, this, false))
        recyclerView = findViewById(R.id.cal_recyclerview)
        monthYearText = findViewById(R.id.monthYearTV)

        // Seven columns, one per weekday, so the labels set below line up with the cells.
        recyclerView?.layoutManager = GridLayoutManager(context, 7)
        recyclerView?.adapter = adapter

        val datesOfWeek = getDaysOfWeekStartingAt()

        findViewById<TextView>(R.id.firstWeekLabel).text = formatDayName(datesOfWeek[0])
        findViewById<TextView>(R.id.secondWeekLabel).text = formatDayName(datesOfWeek[1])
        findViewById<TextView>(R.id.thirdWeekLabel).text = formatDayName(datesOfWeek[2])
        findViewById<TextView>(R.id.fourthWeekLabel).text = formatDayName(datesOfWeek[3])
        findViewById<TextView>(R.id.fifthWeekLabel).text = formatDayName(datesOfWeek[4])
        findViewById<TextView>(R.id.sixthWeekLabel).text = formatDayName(datesOfWeek[5])
        findViewById<TextView>(R.id.seventhWeekLabel).text = formatDayName(datesOfWeek[6])


        findViewById<LinearLayout>(R.id.cal_week_view_toggle_action).setOnClickListener {
            toggleView()
        }

        findViewById<ImageView>(R.id.cal_next_action).setOnClickListener {
            navigateNext()
        }

        findViewById<ImageView>(R.id.cal_previous_action).setOnClickListener {
            navigatePrevious()
        }

        // At this point outDates still holds its null initializer, so no date is marked selected
        // on the first render.
        updateMonthView(processingDate, outDates?.get(0))

        adapter.dayListener = object: OnDateClickListener {
            override fun onDateClick(day: Int, date: Date) {
                clickListener?.onDateClick(day, date)
                // Setting this flag makes every later navigation prefer the tapped date over
                // outDates.
                selectedCalendarDate = date
                isDateSelected = true
            }
        }
    }

    fun formatDayName(week: DayOfWeek, isCapital: Boolean = false): String {
        // Names are always English short forms, while their order follows the default locale's
        // first weekday.
        val dayName = week.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
        return if (isCapital) dayName.uppercase(Locale.ENGLISH) else dayName
    }

    fun setCLickListener(listener: OnDateClickListener) {
        clickListener = listener
    }

    fun updateWeekView(date: Date, selectedDate: Date?) {
        monthYearText?.text = WeekCalendarHelper.formatDateSuffix(date)
        val days = WeekCalendarHelper.getMonthCalendarCells(date)

        adapter.updateData(days, selectedDate)
        setToggleView(false)
    }

    // Rotates DayOfWeek.values() so that the list begins with firstDay.
    fun getDaysOfWeekStartingAt(firstDay: DayOfWeek = firstDayOfWeek2): List<DayOfWeek> {
        // Example: a Sunday-first locale gives SUNDAY (ordinal 6), so daysToTake = 1 and the
        // result is [SUNDAY, MONDAY..SATURDAY]. MONDAY (ordinal 0) gives 7, returning the values
        // unchanged.
        val daysToTake = DayOfWeek.values().size - firstDay.ordinal
        return DayOfWeek.values().takeLast(daysToTake) + DayOfWeek.values().dropLast(daysToTake)
    }



    /**
     * This has no backing field, so the default argument used during init can read it even though
     * it is declared below init.
     */
    val firstDayOfWeek2: DayOfWeek
        get() = WeekFields.of(Locale.getDefault()).firstDayOfWeek

    private fun setToggleView(isMonthView: Boolean) {
        val title = if (isMonthView) TextHelper.localize(StringDecryptor.decrypt("", ""))
        else TextHelper.localize(StringDecryptor.decrypt("", ""))

        findViewById<TextView>(R.id.cal_toggle_text).text = title
        // The icon flips 180 degrees only when the view is in the getFourWeekDates mode.
        findViewById<ImageView>(R.id.cal_toggle_icon).rotation = if (isMonthView) 180f else 0f
    }

    fun updateMonthView(date: Date, selectedDate: Date?) {
        monthYearText?.text = WeekCalendarHelper.formatDateSuffix(date)
        val days: ArrayList<Date?> = ArrayList(WeekCalendarHelper.getFourWeekDates(date))

        adapter.updateData(days, selectedDate)
        setToggleView(true)
    }

    fun navigatePrevious() {
        // When monthView is true, navigation moves by whole months and renders through
        // updateWeekView; otherwise it moves by weeks and renders through updateMonthView.
        if (monthView) showPreviousMonth() else showPreviousWeek()
    }

    fun navigateNext() {
        if (monthView) showNextMonth() else showNextWeek()
    }

    fun showPreviousMonth() {
        // The user's tapped date wins; otherwise the first out date, if any, is shown as selected.
        val selectedDate = if (isDateSelected) selectedCalendarDate else outDates?.get(0)

        addMonths(-1)
        updateWeekView(processingDate, selectedDate)
    }

    fun showNextMonth() {
        val selectedDate = if (isDateSelected) selectedCalendarDate else outDates?.get(0)

        addMonths(1)
        updateWeekView(processingDate, selectedDate)
    }

    fun showPreviousWeek() {
        val selectedDate = if (isDateSelected) selectedCalendarDate else outDates?.get(0)

        addWeeks(-1)
        updateMonthView(processingDate, selectedDate)
    }

    fun showNextWeek() {
        val selectedDate = if (isDateSelected) selectedCalendarDate else outDates?.get(0)

        addWeeks(1)
        updateMonthView(processingDate, selectedDate)
    }

    fun toggleView() {
        val selectedDate = if (isDateSelected) selectedCalendarDate else outDates?.get(0)
        monthView = !monthView
        if (monthView) {
            updateWeekView(processingDate, selectedDate)
        } else {
            // If the selected date's month differs, the fallback returns processingDate itself,
            // now set to day 1, so the range starts at the month's beginning.
            val resolvedDate = resolveSelectedDate(processingDate, selectedDate)
            this.processingDate = resolvedDate
            updateMonthView(processingDate, selectedDate)
        }
    }

    fun resolveSelectedDate(currentMonth: Date, selectedDate: Date?): Date {
        // Only the month fields are compared; a null selection also falls through to the first-day
        // fallback.
        val selected = selectedDate.takeIf { it?.month == currentMonth.month }
            ?: firstDayOfMonth(currentMonth)

        return selected
    }

    // Moves the given date to the first day of its month in place.
    fun firstDayOfMonth(currentMonth: Date): Date {
        currentMonth.date = 1
        return currentMonth
    }

    fun addMonths(amount: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = processingDate
        // Calendar.add clamps the day to the target month's length, e.g. January 31 plus one month
        // gives the last day of February.
        calendar.add(Calendar.MONTH, amount)
        this.processingDate = calendar.time
    }

    fun addWeeks(amount: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = processingDate
        // Each unit moves the date by seven days across month boundaries, e.g. March 3 minus one
        // week gives February 25.
        calendar.add(Calendar.WEEK_OF_MONTH, amount)
        this.processingDate = calendar.time
    }

    /**
     * This initializer runs after init, but init only writes the field from the click callback,
     * which fires later.
     */
    private var isDateSelected = false

    private var selectedCalendarDate: Date? = null

    interface OnDateClickListener {
        fun onDateClick(day: Int, date: Date)
    }
}
