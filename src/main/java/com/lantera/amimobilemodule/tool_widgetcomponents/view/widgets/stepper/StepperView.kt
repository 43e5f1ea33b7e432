package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.stepper

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The row of step marks of an onboarding screen. */
class StepperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
