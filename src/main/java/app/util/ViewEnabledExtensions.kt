package app.util

import android.view.View

/** Enables or disables this view (the off-road list's buttons follow its edit mode through it). */
fun View.setViewEnabled(enabled: Boolean) = ViewUtils.setEnabled(this, enabled)

/** Lays this view's children out right to left when the device's language is written that way (the eco widget's score). */
fun View.applyCompositionForRtl() {
    layoutDirection = if (android.text.TextUtils.getLayoutDirectionFromLocale(java.util.Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL)
        View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
}
