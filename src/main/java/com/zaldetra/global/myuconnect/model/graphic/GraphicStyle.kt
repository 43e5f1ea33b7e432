package com.zaldetra.global.myuconnect.model.graphic

import android.graphics.Typeface
import android.graphics.drawable.Drawable

/** The resolved style of one attribute key. */
class GraphicStyle(
    val backgroundColor: Int,
    val primaryColor: Int,
    val navigationBarColor: Int,
    val notificationHighColor: Int,
    val notificationMediumColor: Int,
    val notificationLowColor: Int,
    val notificationLowGradientColor: Int,
    val notificationHighGradientColor: Int,
    val font: Typeface?,
    val color: Int,
    val size: Int,
    val drawable: Drawable
)
