package app.core.android.common.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.alert.navigation.util.concatenate

/** Helpers of the expandable widgets and the PIN screens. */
object VehicleNameHelper {

    /** The text of a text array (keys and words) as one localized string. */
    fun pickText(texts: Array<out CharSequence?>): String = texts.concatenate()

    /** Shows the soft keyboard for the view that has the focus. */
    fun showSoftKeyboard(activity: Activity?) {
        val view: View = activity?.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Hides the soft keyboard. */
    fun hideSoftKeyboard(activity: Activity?) {
        val host = activity ?: return
        val view: View = host.currentFocus ?: host.window?.decorView ?: return
        (host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
