package app.zaltetor.util

import android.content.Context
import android.widget.Toast

/** Small helpers of the detail sheets that need a context. */
object ContextUtils {
    /** Shows [message] in a short toast; nothing without a context or a message. */
    fun showToastMessage(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
