/*
 * Shows a dealer's weekly opening hours as a header summary for today plus a collapsible list of
 * seven day rows that starts at the current weekday. setOpeningDays stores the hours in a
 * Sunday-first array, then updateHourRows fills the rows and updateSummaries picks today's
 * collapsed and expanded summaries. updateTodayText puts one of those summaries into the header,
 * depending on whether the row container is shown, and toggleVisibility flips that container and
 * then refreshes the header. Times are compared as milliseconds since local midnight, read once at
 * construction, and printed with a short time format in UTC so that an offset prints as a clock
 * time.
 */
package com.zaldetra.global.myuconnect.view.dealer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import app.text.HourConverter
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.dealer.OpeningDays
import com.zaldetra.global.myuconnect.model.dealer.OpeningHours
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import app.core.ui.kit.R as KitR

class DayHourView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Indexed 0 = Sunday to 6 = Saturday, the same scheme as dayIndex; stays null until
     * setOpeningDays is called.
     */
    private var openingHours: Array<OpeningHours?>? = null
    /**
     * Created lazily by resolveDateFormat unless setDateFormat supplies one; times are midnight
     * offsets wrapped in Date, so a format whose zone is not UTC prints them shifted by that
     * zone's offset.
     */
    private var dateFormat: DateFormat? = null

    /**
     * Accessibility descriptions read from styleable indexes 1 and 0; they stay null when the
     * attribute is absent.
     */
    private var collapsedDescription: String? = null
    private var expandedDescription: String? = null

    private var todayTextView: TextView
    private var day1TextView: TextView
    private var hour1TextView: TextView
    private var day2TextView: TextView
    private var hour2TextView: TextView
    private var day3TextView: TextView
    private var hour3TextView: TextView
    private var day4TextView: TextView
    private var hour4TextView: TextView
    private var day5TextView: TextView
    private var hour5TextView: TextView
    private var day6TextView: TextView
    private var hour6TextView: TextView
    private var day7TextView: TextView
    private var hour7TextView: TextView

    /**
     * Today's header texts, rewritten on every updateSummaries call and shown only through
     * updateTodayText.
     */
    private var expandedSummary: String = StringDecryptor.decrypt("", "")
    private var collapsedSummary: String = StringDecryptor.decrypt("", "")

    private var toggleButton: TextView
    private var toggleContainer: View

    /**
     * Seconds are dropped, e.g. 14:30 gives (14*3600 + 30*60) * 1000 = 52,200,000; set once, so a
     * view that lives past midnight keeps the old time and day.
     */
    private val currentMillis: Long
    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0..6, matching the
     * array order built in setOpeningDays.
     */
    private val dayIndex: Int

    init {
        // The inflated root is added by hand, so every findViewById call below can resolve ids
        // inside it.
        LayoutInflater.from(context).inflate(R.layout.day_hour_view, this, false).run {
            addView(this)
        }
        // Attributes are copied out before recycle(), because the TypedArray must not be read
        // after it is returned.
        context.obtainStyledAttributes(attrs, KitR.styleable.DayHourView, defStyleAttr, defStyleRes).run {
            collapsedDescription = this.getString(1)?.let {
                TextHelper.localize(
                    it
                )
            }
            expandedDescription = this.getString(0)?.let {
                TextHelper.localize(
                    it
                )
            }
            recycle()
        }

        val cal = Calendar.getInstance()
        currentMillis = 1000L * (cal.get(Calendar.HOUR_OF_DAY) * 3600L + cal.get(Calendar.MINUTE) * 60L)

        dayIndex = cal.get(Calendar.DAY_OF_WEEK) - 1

        toggleButton = findViewById<TextView>(R.id.day_hour_toggle_button)
        toggleContainer = findViewById<View>(R.id.day_hour_toggle_container)
        // OR-ing keeps the existing paint flags and only adds underlining.
        toggleButton.paintFlags = toggleButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        toggleButton.setOnClickListener {
            toggleVisibility()
        }
        todayTextView = findViewById<TextView>(R.id.today_text_view)

        day1TextView = findViewById<TextView>(R.id.day1_text_view)
        hour1TextView = findViewById<TextView>(R.id.hour1_text_view)
        day2TextView = findViewById<TextView>(R.id.day2_text_view)
        hour2TextView = findViewById<TextView>(R.id.hour2_text_view)
        day3TextView = findViewById<TextView>(R.id.day3_text_view)
        hour3TextView = findViewById<TextView>(R.id.hour3_text_view)
        day4TextView = findViewById<TextView>(R.id.day4_text_view)
        hour4TextView = findViewById<TextView>(R.id.hour4_text_view)
        day5TextView = findViewById<TextView>(R.id.day5_text_view)
        hour5TextView = findViewById<TextView>(R.id.hour5_text_view)
        day6TextView = findViewById<TextView>(R.id.day6_text_view)
        hour6TextView = findViewById<TextView>(R.id.hour6_text_view)
        day7TextView = findViewById<TextView>(R.id.day7_text_view)
        hour7TextView = findViewById<TextView>(R.id.hour7_text_view)
    }

    @SuppressLint("")
    fun toggleVisibility() {
        // Only GONE counts as collapsed; any other visibility, INVISIBLE included, takes the
        // collapse branch.
        if (toggleContainer.visibility == GONE) {
            toggleContainer.visibility = VISIBLE
            toggleButton.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
            toggleButton.contentDescription = expandedDescription
        } else {
            toggleContainer.visibility = GONE
            toggleButton.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
            toggleButton.contentDescription = collapsedDescription
        }
        // The header must follow the new state, because updateTodayText picks its summary from the
        // container's visibility.
        updateTodayText()
    }

    fun updateTodayText() {
        if (toggleContainer.visibility == GONE) {
            todayTextView.text = collapsedSummary
        } else {
            todayTextView.text = expandedSummary
        }
    }

    // Fills the seven rows starting from today, wrapping around the week.
    fun updateHourRows() {
        // Before setOpeningDays this does nothing; the array must hold seven entries, since i runs
        // from 0 to 6.
        openingHours?.run {
            // Starting at today's index rotates the week, e.g. dayIndex 3 (Wednesday) fills rows
            // 1..7 with indexes 3, 4, 5, 6, 0, 1, 2.
            var i = dayIndex
            (0..6).forEach { day ->
                val oh = this[i]
                when (day) {
                    0 -> bindDayRow(day1TextView, hour1TextView, i, oh)
                    1 -> bindDayRow(day2TextView, hour2TextView, i, oh)
                    2 -> bindDayRow(day3TextView, hour3TextView, i, oh)
                    3 -> bindDayRow(day4TextView, hour4TextView, i, oh)
                    4 -> bindDayRow(day5TextView, hour5TextView, i, oh)
                    5 -> bindDayRow(day6TextView, hour6TextView, i, oh)
                    6 -> bindDayRow(day7TextView, hour7TextView, i, oh)
                }
                // After Saturday (6) the index becomes 7 and the modulo wraps it to Sunday (0).
                i++
                i %= 7
            }
        }
    }

    fun setOpeningDays(od: OpeningDays) {
        // This order must match Calendar.DAY_OF_WEEK - 1, or rows and summaries would show the
        // wrong weekday.
        openingHours = arrayOf(
            od.sunday,
            od.monday,
            od.tuesday,
            od.wednesday,
            od.thursday,
            od.friday,
            od.saturday,
        )
        // Rows are bound first; updateSummaries ends by refreshing the header, so no separate call
        // is needed.
        updateHourRows()
        updateSummaries()
    }

    private fun resolveDateFormat(): DateFormat {
        if (dateFormat == null) {
            dateFormat = SimpleDateFormat.getTimeInstance(DateFormat.SHORT).apply { timeZone = TimeZone.getTimeZone("UTC") }
        }
        return dateFormat ?: throw RuntimeException() // it can't be null at this point
    }

    /**
     * No redraw happens here; text already bound keeps the old format until setOpeningDays or the
     * update methods run again.
     */
    fun setDateFormat(dateFormat: DateFormat) {
        this.dateFormat = dateFormat
    }

    @SuppressLint("")
    fun updateSummaries() {
        // A null entry, or no data at all, gives the same fallback pair; closed is checked before
        // hour24, so a day flagged as both counts as closed.
        val oh = openingHours?.get(dayIndex)
        if (oh == null) {
            expandedSummary = StringDecryptor.decrypt("", "")
            collapsedSummary = StringDecryptor.decrypt("", "")
        } else if (oh.closed == true) {
            expandedSummary = TextHelper.localize(StringDecryptor.decrypt("", ""))
            collapsedSummary = TextHelper.localize(StringDecryptor.decrypt("", ""))
        } else if (oh.hour24 == true) {
            expandedSummary = TextHelper.localize(StringDecryptor.decrypt("", ""))
            collapsedSummary = TextHelper.localize(StringDecryptor.decrypt("", ""))
        } else {
            val openMillis = HourConverter.toMillis(oh.open)
            val closeMillis = HourConverter.toMillis(oh.close)
            if (openMillis != null && closeMillis != null) {
                // Opening time is inclusive and closing time exclusive, e.g. open 9:00
                // (32,400,000) and close 18:00 (64,800,000): at 14:30 the collapsed text shows the
                // closing time, at exactly 18:00 the next branch applies, and before 9:00 the
                // opening time is shown.
                if (currentMillis >= openMillis && currentMillis < closeMillis) {
                    collapsedSummary =
                        "${TextHelper.localize(StringDecryptor.decrypt("", ""))} ${resolveDateFormat().format(Date(closeMillis))}"
                    expandedSummary = TextHelper.localize(StringDecryptor.decrypt("", ""))
                } else if (currentMillis >= closeMillis) {
                    collapsedSummary = TextHelper.localize(StringDecryptor.decrypt("", ""))
                    expandedSummary = TextHelper.localize(StringDecryptor.decrypt("", ""))
                } else {
                    collapsedSummary =
                        "${TextHelper.localize(StringDecryptor.decrypt("", ""))} ${resolveDateFormat().format(Date(openMillis))}"
                    expandedSummary = TextHelper.localize(StringDecryptor.decrypt("", ""))
                }
            } else if (openMillis != null) {
                if (currentMillis >= openMillis) {
                    collapsedSummary = TextHelper.localize(StringDecryptor.decrypt("", ""))
                    expandedSummary = TextHelper.localize(StringDecryptor.decrypt("", ""))
                } else {
                    collapsedSummary = TextHelper.localize(StringDecryptor.decrypt("", ""))
                    expandedSummary = TextHelper.localize(StringDecryptor.decrypt("", ""))
                }
            } else if (closeMillis != null) {
                if (currentMillis >= closeMillis) {
                    collapsedSummary = TextHelper.localize(StringDecryptor.decrypt("", ""))
                    expandedSummary = TextHelper.localize(StringDecryptor.decrypt("", ""))
                } else {
                    collapsedSummary = TextHelper.localize(StringDecryptor.decrypt("", ""))
                    expandedSummary = TextHelper.localize(StringDecryptor.decrypt("", ""))
                }
            } else {
                expandedSummary = StringDecryptor.decrypt("", "")
                collapsedSummary = StringDecryptor.decrypt("", "")
            }
        }
        updateTodayText()
    }

    @SuppressLint("")
    fun bindDayRow(dayView: TextView, hourView: TextView, day: Int, oh: OpeningHours?) {
        if (oh == null) {
            dayView.visibility = GONE
            hourView.visibility = GONE
        } else {
            dayView.visibility = VISIBLE
            hourView.visibility = VISIBLE

            // day is the array index, so comparing it with dayIndex marks today's row, whatever
            // row it lands in, with a localized label and a closing parenthesis.
            dayView.text =
                if (day == dayIndex) {
                    HourConverter.getWeekdayName(day) + StringDecryptor.decrypt("", "") + TextHelper.localize(
                        StringDecryptor.decrypt("", "")
                    ) + ")"
                } else {
                    HourConverter.getWeekdayName(day)
                }

            // The order matches updateSummaries: closed first, then hour24, then the formatted
            // times.
            hourView.text = if (oh.closed == true) {
                TextHelper.localize(StringDecryptor.decrypt("", ""))
            } else if (oh.hour24 == true) {
                TextHelper.localize(StringDecryptor.decrypt("", ""))
            } else {
                // A bound whose conversion yields null is dropped, so the row shows a range, a
                // single time, or the fallback text.
                val openStr = HourConverter.toMillis(oh.open)?.let { resolveDateFormat().format(Date(it)) }
                val closeStr = HourConverter.toMillis(oh.close)?.let { resolveDateFormat().format(Date(it)) }
                when {
                    openStr != null && closeStr != null -> openStr + StringDecryptor.decrypt("", "") + closeStr
                    openStr != null -> openStr
                    closeStr != null -> closeStr
                    else -> StringDecryptor.decrypt("", "")
                }
            }
        }
    }
}
