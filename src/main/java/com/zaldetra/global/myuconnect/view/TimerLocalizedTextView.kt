/*
 * Shows how long ago a start time was, refreshing its text once per second. Each constructor
 * builds its own array of seven localized phrases and a CountDownTimer. On every tick the timer
 * computes the milliseconds elapsed since startDate and picks a phrase by range, filling in a
 * whole count of minutes, hours or days where the phrase needs one. The timer is started by
 * setStartDate and by attaching to a window, and cancelled on detach, so ticks stop while the view
 * is off screen until it is attached again or given a new start date. A separate map caches views
 * looked up by id.
 */
package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import app.alerts.util.DateFormatter
import app.util.TextHelper
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Date

/**
 * The tick reads startDate afresh each time, so a new start date takes effect at the next tick
 * without rebuilding the timer.
 */
class TimerLocalizedTextView : LocalizedTextView {
    /**
     * Holds the results of getCachedView by id; entries stay until clearViewCache runs.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * 100 days in milliseconds (8,640,000,000); it is both the timer's lifetime and the exclusive
     * upper bound of the days range.
     */
    private val maxDuration = 1000L * 60 * 60 * 24 * 100
    /**
     * Null until setStartDate is called; each tick treats null as 0.
     */
    private var startDate: Long? = null
    private var timer: CountDownTimer? = null

    /**
     * All three constructors build the same phrases and the same timer, so a change to the ranges
     * or phrases must be made in each of them.
     */
    constructor(context: Context) : super(context) {
        // The tick's branches fix the order: 0 is under a minute, 1 is one minute, 2 counts
        // minutes, 3 is one hour, 4 counts hours, 5 is one day and 6 counts days. Entries 2, 4 and
        // 6 get a text replacement after localizing and are then used as format patterns with one
        // number argument.
        val strings = arrayOf(
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(
                StringDecryptor.decrypt(
                    "",
                    ""
                )
            ).replace(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            ),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(
                StringDecryptor.decrypt(
                    "",
                    ""
                )
            ).replace(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            ),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(
                StringDecryptor.decrypt(
                    "",
                    ""
                )
            ).replace(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            )
        )
        // Runs for maxDuration and ticks every 1000 ms. The remaining-time argument is ignored,
        // because elapsed time comes from the wall clock.
        timer = object : CountDownTimer(maxDuration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, 150,000 ms elapsed falls in the range from 2 minutes to 1 hour, and
                // 150,000 / 60,000 gives 2 for the pattern; 18,000,000 ms gives 5 hours. Integer
                // division rounds down. A zero or negative duration, such as a start date in the
                // future, lands in the else branch, as does anything at or over maxDuration. With
                // startDate null the duration is the full epoch time, so the view shows the
                // formatted date of Date(0).
                val duration = System.currentTimeMillis() - (startDate ?: 0)
                // Relative elapsed-time text; anything outside the ranges shows the formatted start date
                this@TimerLocalizedTextView.text =
                    when (duration) {
                        in 1 until 60*1000 -> strings[0]
                        in 60*1000 until 2*60*1000 -> strings[1]
                        in 2*60*1000 until 60*60*1000 -> String.format(strings[2], duration / (60*1000))
                        in 60*60*1000 until 2*60*60*1000 -> strings[3]
                        in 2*60*60*1000 until 24*60*60*1000 -> String.format(strings[4], duration / (60*60*1000))
                        in 24*60*60*1000 until 2*24*60*60*1000 -> strings[5]
                        in 2*24*60*60*1000 until maxDuration -> String.format(strings[6], duration / (24*60*60*1000))
                        else -> DateFormatter.formatDate(Date(startDate ?:0), StringDecryptor.decrypt("", ""))
                    }
            }

            // Nothing happens at the end of the 100-day run, and the last text stays.
            override fun onFinish() {
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val strings = arrayOf(
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(
                StringDecryptor.decrypt(
                    "",
                    ""
                )
            ).replace(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            ),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(
                StringDecryptor.decrypt(
                    "",
                    ""
                )
            ).replace(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            ),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(
                StringDecryptor.decrypt(
                    "",
                    ""
                )
            ).replace(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            )
        )
        timer = object : CountDownTimer(maxDuration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val duration = System.currentTimeMillis() - (startDate ?: 0)
                // Relative elapsed-time text; anything outside the ranges shows the formatted start date
                this@TimerLocalizedTextView.text =
                    when (duration) {
                        in 1 until 60*1000 -> strings[0]
                        in 60*1000 until 2*60*1000 -> strings[1]
                        in 2*60*1000 until 60*60*1000 -> String.format(strings[2], duration / (60*1000))
                        in 60*60*1000 until 2*60*60*1000 -> strings[3]
                        in 2*60*60*1000 until 24*60*60*1000 -> String.format(strings[4], duration / (60*60*1000))
                        in 24*60*60*1000 until 2*24*60*60*1000 -> strings[5]
                        in 2*24*60*60*1000 until maxDuration -> String.format(strings[6], duration / (24*60*60*1000))
                        else -> DateFormatter.formatDate(Date(startDate ?:0), StringDecryptor.decrypt("", ""))
                    }
            }

            override fun onFinish() {
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val strings = arrayOf(
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(
                StringDecryptor.decrypt(
                    "",
                    ""
                )
            ).replace(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            ),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(
                StringDecryptor.decrypt(
                    "",
                    ""
                )
            ).replace(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            ),
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(
                StringDecryptor.decrypt(
                    "",
                    ""
                )
            ).replace(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            )
        )
        timer = object : CountDownTimer(maxDuration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val duration = System.currentTimeMillis() - (startDate ?: 0)
                // Relative elapsed-time text; anything outside the ranges shows the formatted start date
                this@TimerLocalizedTextView.text =
                    when (duration) {
                        in 1 until 60*1000 -> strings[0]
                        in 60*1000 until 2*60*1000 -> strings[1]
                        in 2*60*1000 until 60*60*1000 -> String.format(strings[2], duration / (60*1000))
                        in 60*60*1000 until 2*60*60*1000 -> strings[3]
                        in 2*60*60*1000 until 24*60*60*1000 -> String.format(strings[4], duration / (60*60*1000))
                        in 24*60*60*1000 until 2*24*60*60*1000 -> strings[5]
                        in 2*24*60*60*1000 until maxDuration -> String.format(strings[6], duration / (24*60*60*1000))
                        else -> DateFormatter.formatDate(Date(startDate ?:0), StringDecryptor.decrypt("", ""))
                    }
            }

            override fun onFinish() {
            }
        }
    }

    /**
     * Stores the time before starting the timer so the first tick already uses it. It is compared
     * with System.currentTimeMillis, so it is in epoch milliseconds.
     */
    fun setStartDate(startDate: Long) {
        this.startDate = startDate
        timer?.start()
    }

    /**
     * Resumes ticking when the view is shown again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        timer?.start()
    }

    /**
     * Stops the ticks so the timer no longer updates a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only non-null lookups are stored, so an id that is not found is searched for again on every
     * call.
     */
    fun getCachedView(id: Int): View? {
        return viewCache[id]
            ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }
}
