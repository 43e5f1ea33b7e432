package app.text

import android.view.View
import android.widget.TextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Helper for binding two optional string parts into a single TextView.
 */
object TextBinder {

    const val MAX_SEGMENTS = 3

    /**
     * Sets the text on [view] by joining [head] and [tail] with a space.
     * Hides the view if both inputs are null.
     */
    fun updateText(view: TextView, head: String?, tail: String?) {
        applyText(view, head, tail)
    }

    /**
     * Joins two optional strings with a space, or uses only the non-null part
     * if one is missing, and shows the result in [view]. Hides [view] if both are missing.
     */
    fun applyText(view: TextView, head: String?, tail: String?) {
        var head = head
        var tail = tail
        if (tail == StringDecryptor.decrypt("", "")) {
            tail = StringDecryptor.decrypt("", "")
        }
        val joined: String? = when {
            head != null && tail != null -> "$head $tail"
            head != null -> head
            else -> tail
        }

        if (joined != null) {
            view.visibility = View.VISIBLE
            view.text = joined
        } else {
            view.visibility = View.GONE
        }
    }
}
