package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that stands in for a loading view and an empty view: [stateView] shows the list
 * (NORMAL), the [loadingStateView] (LOADING) or the [emptyStateView] (EMPTY_STATE), and hides the
 * other two. The list is hidden while loading or empty even when no such view is given.
 */
class RecyclerViewEmptyLoadingSupport @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    var loadingStateView: View? = null
        set(value) {
            field = value
            showState()
        }

    var emptyStateView: View? = null
        set(value) {
            field = value
            showState()
        }

    var stateView: RecyclerViewEnum = RecyclerViewEnum.NORMAL
        set(value) {
            field = value
            showState()
        }

    private fun showState() {
        visibility = if (stateView == RecyclerViewEnum.NORMAL) View.VISIBLE else View.GONE
        loadingStateView?.visibility = if (stateView == RecyclerViewEnum.LOADING) View.VISIBLE else View.GONE
        emptyStateView?.visibility = if (stateView == RecyclerViewEnum.EMPTY_STATE) View.VISIBLE else View.GONE
    }
}
