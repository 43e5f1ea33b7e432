/*
 * Fills an expandable filter widget with a title and newly inflated content, and keeps a count
 * badge in step with active filters, hidden at zero or below.
 */
package app.notification.list

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.ExpandableWidgetView
import app.util.ViewUtils

internal const val MAX_FILTER_COUNT = 10

internal fun ExpandableWidgetView.showFilterView(title: String, @LayoutRes contentLayoutId: Int): View {
    return inflateFilterView(title, contentLayoutId)
}

internal fun View.setFilterCount(count: Int) {
    updateFilterCount(count)
}

internal fun View.stepFilterCount(increment: Boolean) {
    adjustFilterCount(increment)
}

private fun ExpandableWidgetView.inflateFilterView(title: String, @LayoutRes contentLayoutId: Int): View {
    this.findViewById<TextView>(R.id.csl_filter_title).text = title
    collapseIfExpanded()
    // The layout is inflated with a null parent, so layout_ attributes on its root are ignored.
    val rootView = LayoutInflater.from(this.context).inflate(contentLayoutId, null)
    this.setContentView(rootView)
    return rootView
}

private fun View.updateFilterCount(count: Int) {
    val badge = this.findViewById<TextView>(R.id.csl_filter_count)
    badge.text = count.toString()
    ViewUtils.setVisible(badge, count > 0)
}

private fun View.adjustFilterCount(increment: Boolean) {
    val badge = this.findViewById<TextView>(R.id.csl_filter_count)
    // The count is read back from the badge text, with non-numeric text counted as 0. For example,
    // "1" decremented gives 0 and "0" gives -1, and both are hidden.
    val current = (badge.text as? String)?.toIntOrNull() ?: 0
    val updated = if (increment) current + 1 else current - 1
    badge.text = updated.toString()
    ViewUtils.setVisible(badge, updated > 0)
}
