package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import app.locale2.UnitSettings

/**
 * The radius of the valet alert picked on a slider: 0.5 to 10 km in steps of 0.5, or 0.25 to 5 miles in
 * steps of 0.25. [value] is the picked radius in the unit system's unit; [setOnValueChangeListener] hears the owner's changes.
 */
class RadiusSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), SeekBar.OnSeekBarChangeListener {

    private val label = TextView(context).apply { gravity = Gravity.CENTER_HORIZONTAL }
    private val seekBar = SeekBar(context)
    private var system = UnitSettings.UnitSystem.System.METRIC
    private var listener: ((Double) -> Unit)? = null

    private val step get() = if (system == UnitSettings.UnitSystem.System.METRIC) 0.5 else 0.25
    private val unit get() = if (system == UnitSettings.UnitSystem.System.METRIC) "km" else "mi"

    /** The picked radius. */
    var value: Double = 0.5
        private set

    init {
        orientation = VERTICAL
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        seekBar.max = 19
        seekBar.setOnSeekBarChangeListener(this)
        show(0)
    }

    fun setOnValueChangeListener(listener: ((Double) -> Unit)?) {
        this.listener = listener
    }

    /** Shows the radii of [unitSystem] with [radius] picked (the smallest when there is none). */
    fun setRadius(unitSystem: UnitSettings.UnitSystem.System, radius: Double?) {
        system = unitSystem
        seekBar.progress = (((radius ?: step) / step).toInt() - 1).coerceIn(0, seekBar.max)
        show(seekBar.progress)
    }

    /** Hands the picked radius to the listener, as when the owner changed it (after the unit system changed). */
    fun resendRadius() {
        listener?.invoke(value)
    }

    private fun show(index: Int) {
        value = (index + 1) * step
        label.text = "$value $unit"
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        show(progress)
        if (fromUser) listener?.invoke(value)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
}
