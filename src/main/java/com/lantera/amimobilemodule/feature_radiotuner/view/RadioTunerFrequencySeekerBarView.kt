package com.lantera.amimobilemodule.feature_radiotuner.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The frequency scale of the tuner's "all stations" tab. */
class RadioTunerFrequencySeekerBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
