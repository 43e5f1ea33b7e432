/*
 * Feeds a month grid RecyclerView in which each cell shows one Date from dates, or a blank padding
 * slot for a null entry. Dates found in days are styled as appointed and can be tapped, and all
 * other dates are greyed out as disabled. The first time the cell for days[0] is bound, it is
 * auto-selected and stored in selectedDate. A tap reports the position and date to dayListener,
 * then selectDate moves the selection and rebinds only the old and new cells. updateData swaps in
 * any non-null arguments and rebinds every cell.
 */
package app.calendar.cell

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.util.getColorFromPalette
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.monthweekcalendar.MonthWeekCalendar
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Date

class MonthCalendarAdapter(
    private var dates: ArrayList<Date?> = ArrayList(),
    var selectedDate: Date? = WeekCalendarHelper.getTodayMidnight(),
    private var days: List<Date> = ArrayList(),
    @set:JvmName("assignDayListener") var dayListener: MonthWeekCalendar.OnDateClickListener?
) : RecyclerView.Adapter<MonthCalendarAdapter.CalendarCellHolder>() {

    /**
     * Cleared the first time the cell for days[0] is bound, so the auto-selection happens once per
     * adapter and not on every rebind; updateData never sets it back to true.
     */
    var initialSelection: Boolean = true

    class CalendarCellHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cellView: View = itemView.findViewById(R.id.monthWeekCalCell)
        val dayText: TextView = itemView.findViewById(R.id.monthWeekCalCellDayText)
    }

    /**
     * Null padding entries count as cells, so leading blanks before the first of the month shift
     * every position.
     */
    override fun getItemCount() = dates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarCellHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.month_week_calendar_cell, parent, false)
        return CalendarCellHolder(view)
    }

    fun setOnDateClickListener(listener: MonthWeekCalendar.OnDateClickListener) {
        this.dayListener = listener
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: CalendarCellHolder, position: Int) {
        val date = dates[position]
        val view = holder.dayText

        // Null marks a padding cell with no day number, no background and no click handling.
        if (date == null) {
            applyEmptyStyle(view)
        } else {
            // Bind date
            view.text = date.date.toString()

            // Day not enabled, not selectable
            if (!days.contains(date)) {
                applyDisabledStyle(view)
            } else {
                // Day enabled, bind
                for (appt in days) {
                    if (date == appt) {
                        // Dates are compared with Date.equals, which compares exact milliseconds,
                        // so a date in dates must match an entry of days exactly (for example,
                        // both at midnight) to count as enabled or to trigger the auto-selection.
                        if (date == days[0] && initialSelection) {
                            applySelectedStyle(view)
                            selectedDate = days[0]
                            initialSelection = false
                        } else {
                            applyAppointedStyle(view)
                        }
                    }
                }
                // clicking
                bindClickListener(view, position, date)
                // if selected, visually select
                if (date == selectedDate) {
                    // Runs after bindClickListener, so the isClickable = false set by
                    // applySelectedStyle overrides setOnClickListener making the view clickable
                    // again; the selected cell therefore ignores taps.
                    applySelectedStyle(view)
                }

            }
        }
    }

    /**
     * The listener is called before selectDate, so during onDateClick selectedDate still holds the
     * previous selection; position is fixed at bind time.
     */
    fun bindClickListener(view: TextView, position: Int, date: Date) {
        view.setOnClickListener {
            dayListener?.onDateClick(position, date)
            selectDate(date)
        }
    }

    /**
     * The typeface is not reset here, so the selected cell keeps whatever typeface the recycled
     * view last had.
     */
    fun applySelectedStyle(view: TextView) {
        view.isClickable = false
        view.setTextColor(getColorFromPalette(StringDecryptor.decrypt("", "")))
        view.setBackgroundResource(R.drawable.calendar_selected_day)
    }

    fun applyAppointedStyle(view: TextView) {
        view.typeface = Typeface.DEFAULT
        view.setTextColor(getColorFromPalette(StringDecryptor.decrypt("", "")))
        view.setBackgroundResource(R.drawable.calendar_appointed_dates)
    }

    /**
     * Clearing the background keeps a recycled cell from showing a stale selected or appointed
     * drawable.
     */
    fun applyDisabledStyle(view: TextView) {
        view.typeface = Typeface.DEFAULT
        view.isClickable = false
        view.setTextColor(getColorFromPalette(StringDecryptor.decrypt("", "")))
        view.background = null
    }

    /**
     * The text is replaced so a recycled cell does not keep the previous day number.
     */
    fun applyEmptyStyle(view: TextView) {
        view.text = StringDecryptor.decrypt("", "")
        view.background = null
        view.isClickable = false
    }

    /**
     * Both indices are looked up before selectedDate is overwritten. For example, if index 3 is
     * selected and index 10 is tapped, only cells 3 and 10 are rebound. A null date does nothing.
     */
    fun selectDate(date: Date?) {
        if (date != null) {
            val prevIndex = dates.indexOf(selectedDate)
            val newIndex = dates.indexOf(date)
            selectedDate = date
            notifyItemChanged(prevIndex)
            notifyItemChanged(newIndex)
        }
    }

    fun setDayListener(listener: MonthWeekCalendar.OnDateClickListener) {
        this.dayListener = listener
    }

    /**
     * A null argument keeps the current value, so this call cannot clear the selection;
     * strikeDates replaces days, the set of enabled dates.
     */
    fun updateData(
        dates: ArrayList<Date?>? = null,
        selectedDate: Date? = null,
        strikeDates: List<Date>? = null
    ) {
        dates?.let { this.dates = it }
        selectedDate?.let { this.selectedDate = it }
        strikeDates?.let { this.days = it }
        notifyDataSetChanged()
    }
}
