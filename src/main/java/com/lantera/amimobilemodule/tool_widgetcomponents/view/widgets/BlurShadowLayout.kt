package com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A container that draws its content over a soft shadow (see BlurShadowDrawable). */
class BlurShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
