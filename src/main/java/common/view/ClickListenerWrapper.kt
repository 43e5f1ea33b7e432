package common.view

import android.view.View

/** A click listener that runs [onClick] with the clicked view (for function references). */
class ClickListenerWrapper(private val onClick: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) = onClick.invoke(v)
}
