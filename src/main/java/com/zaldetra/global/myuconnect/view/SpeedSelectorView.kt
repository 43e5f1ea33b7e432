package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import app.locale2.UnitSettings

/**
 * A value picked on a slider from a fixed list: a speed limit of a drive alert (absolute, or above the
 * road's limit in threshold mode, in the unit system's unit) or a duration in hours. [value] is the
 * picked one; [setOnValueChangeListener] hears every change.
 */
class SpeedSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), SeekBar.OnSeekBarChangeListener {

    private val label = TextView(context).apply { gravity = Gravity.CENTER_HORIZONTAL }
    private val seekBar = SeekBar(context)
    private var values: List<Double> = DURATIONS
    private var unit: String = HOURS
    private var listener: ((Double) -> Unit)? = null

    /** The picked value. */
    var value: Double = values.first()
        private set

    /** The unit of [value] ("h", "km/h" or "mph"). */
    val metricUnitMeasure: String get() = unit

    init {
        orientation = VERTICAL
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(this)
        applyValues(values, unit)
    }

    fun setOnValueChangeListener(listener: (Double) -> Unit) {
        this.listener = listener
    }

    /** Picks [value], or the nearest value offered. */
    fun selectValue(value: Double) {
        seekBar.progress = values.indices.minByOrNull { kotlin.math.abs(values[it] - value) } ?: 0
        show(seekBar.progress)
    }

    /** A speed limit: [threshold] true offers the amounts above the road's limit, false absolute limits. */
    fun setThreshold(threshold: Boolean) {
        thresholdMode = threshold
        applySpeeds()
    }

    fun setUnitSystem(system: UnitSettings.UnitSystem.System) {
        metric = system == UnitSettings.UnitSystem.System.METRIC
        applySpeeds()
    }

    fun setSpeed(speed: Int?) {
        speed?.let { selectValue(it.toDouble()) }
    }

    private var thresholdMode = false
    private var metric = true

    private fun applySpeeds() {
        val speeds = when {
            thresholdMode -> (1..6).map { it * 5.0 }
            metric -> (6..26).map { it * 10.0 }
            else -> (4..16).map { it * 5.0 + 20.0 }
        }
        applyValues(speeds, if (metric) KMH else MPH)
    }

    private fun applyValues(list: List<Double>, unit: String) {
        values = list
        this.unit = unit
        seekBar.max = list.size - 1
        selectValue(value)
    }

    private fun show(index: Int) {
        value = values[index.coerceIn(values.indices)]
        label.text = "${if (value % 1.0 == 0.0) value.toInt().toString() else value.toString()} $unit"
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        show(progress)
        listener?.invoke(value)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit

    companion object {
        const val HOURS = "h"
        const val KMH = "km/h"
        const val MPH = "mph"

        /** The theft alarm suppression durations, as the TAN screen counts them. */
        val DURATIONS = listOf(2.0, 4.0, 12.0, 24.0, 3.0, 7.0)
    }
}
