package com.lantera.amimobilemodule.view.phone.modelview

import androidx.annotation.DrawableRes

/** One action of the phone screen as it is shown. */
data class PhoneAction(
    val tag: String,
    val label: String,
    @DrawableRes val iconResId: Int,
)
