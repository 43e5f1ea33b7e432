package app.core.android.common.util

import android.view.View
import android.widget.EditText

/** Shows [pin] in a PIN field without restarting its input when it already holds it. */
fun EditText.setPinText(pin: String?) {
    if (text?.toString() == pin) return
    setText(pin)
    setSelection(pin?.length ?: 0)
}

/** A confirm button that is off looks dimmed and takes no clicks. */
fun View.setButtonEnabled(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.5f
}
