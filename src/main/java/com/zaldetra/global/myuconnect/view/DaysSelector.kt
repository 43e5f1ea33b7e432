package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ToggleButton
import com.fca.myconnect.utils.DaysOfWeek

/**
 * A row of seven day toggles (Monday first) for an alert or schedule: the owner picks the days
 * it runs on; [showError] marks the row when none is picked.
 */
class DaysSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val toggles: List<ToggleButton> = DaysOfWeek.values().map { day ->
        ToggleButton(context).apply {
            val label = day.name.take(2)
            textOn = label
            textOff = label
            text = label
            tag = day
            setOnCheckedChangeListener { _, _ -> showError(false) }
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        toggles.forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    }

    /** The days picked, Monday first. */
    val selectedDays: MutableList<DaysOfWeek>
        get() = toggles.filter { it.isChecked }.map { it.tag as DaysOfWeek }.toMutableList()

    fun selectDays(days: List<DaysOfWeek>) {
        toggles.forEach { it.isChecked = (it.tag as DaysOfWeek) in days }
    }

    fun resetSelection() = selectDays(emptyList())

    fun showError(show: Boolean) {
        setBackgroundColor(if (show) Color.argb(40, 220, 0, 0) else Color.TRANSPARENT)
    }
}
