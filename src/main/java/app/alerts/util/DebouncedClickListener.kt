/*
 * Forwards a click to the wrapped listener only when over 500 ms have passed since the last
 * forwarded click from any instance.
 */
package app.alerts.util

import android.view.View

class DebouncedClickListener(private val delegate: View.OnClickListener) : View.OnClickListener {
    override fun onClick(v: View) {
        // Locks on the class because the timestamp in the companion is shared by every instance.
        synchronized(DebouncedClickListener::class.java) {
            if (System.currentTimeMillis() - lastClickTime > DEBOUNCE_MILLIS) {
                lastClickTime = System.currentTimeMillis()
                delegate.onClick(v)
            }
        }
    }

    companion object {
        @JvmField
        var lastClickTime = 0L
        const val DEBOUNCE_MILLIS = 500L
    }
}
