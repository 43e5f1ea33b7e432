package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

/**
 * One equalizer band: its label, a minus button, the value within [range] and a plus button.
 * The buttons only report the tap; the value changes when [value] is set.
 */
class EqualizerBandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val labelView = CustomTextView(context)
    private val minusButton = CustomButton(context).apply { text = "-" }
    private val valueView = CustomTextView(context).apply { gravity = Gravity.CENTER }
    private val plusButton = CustomButton(context).apply { text = "+" }

    var onPlusClickListener: (() -> Unit)? = null
    var onMinusClickListener: (() -> Unit)? = null

    var range: IntRange = 0..0
        set(value) {
            field = value
            update()
        }

    var value: Int = 0
        set(value) {
            field = value
            update()
        }

    var label: String?
        get() = labelView.text?.toString()
        set(value) {
            labelView.text = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(labelView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(minusButton)
        addView(valueView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.5f))
        addView(plusButton)
        minusButton.setOnClickListener { onMinusClickListener?.invoke() }
        plusButton.setOnClickListener { onPlusClickListener?.invoke() }
        update()
    }

    private fun update() {
        valueView.text = value.toString()
        minusButton.isEnabled = value > range.first
        plusButton.isEnabled = value < range.last
    }
}
