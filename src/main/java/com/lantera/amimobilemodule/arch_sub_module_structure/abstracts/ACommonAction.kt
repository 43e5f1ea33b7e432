package com.lantera.amimobilemodule.arch_sub_module_structure.abstracts

import android.content.Context
import androidx.annotation.DrawableRes

/** An action the module offers (e.g. on the phone screen): its tag, label key and icon. */
abstract class ACommonAction(
    val tag: String,
    val labelKey: String,
) {
    /** The icon to show for this action. */
    data class IconImageBundle(@DrawableRes val imageResId: Int)

    abstract fun getIconImageBundle(context: Context): IconImageBundle?
}
