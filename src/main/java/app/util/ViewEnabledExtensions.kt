package app.util

import android.view.View

/** Enables or disables this view (the off-road list's buttons follow its edit mode through it). */
fun View.setViewEnabled(enabled: Boolean) = ViewUtils.setEnabled(this, enabled)

/** Lays this view's children out right to left when the device's language is written that way (the eco widget's score). */
fun View.applyCompositionForRtl() {
    layoutDirection = if (android.text.TextUtils.getLayoutDirectionFromLocale(java.util.Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL)
        View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
}

/** Hands [value] to the previous screen of the navigation stack under [key]; null clears it (the off-road sheets' results). */
fun androidx.fragment.app.Fragment.setPreviousResult(key: String, value: Any?) {
    androidx.navigation.fragment.NavHostFragment.findNavController(this).previousBackStackEntry?.savedStateHandle?.set(key, value)
}

/** Takes this view out of the layout (the trail results' sort bar when there is nothing to sort). */
fun View.collapse() {
    visibility = View.GONE
}

/** Shows [text] as the hint of this field while it is empty (the trail results' sort field). */
fun android.widget.TextView.setPlaceholderText(text: CharSequence?) {
    hint = text
}
