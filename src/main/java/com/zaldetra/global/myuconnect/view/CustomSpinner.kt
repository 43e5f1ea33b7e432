/*
 * AppCompatSpinner that notifies its item-selected listener even when the chosen position is
 * already selected, and memoizes child lookups by id as CustomScrollView does.
 */
package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatSpinner

class CustomSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSpinner(context, attrs) {
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    override fun setSelection(position: Int) {
        // Spinner skips the callback for an unchanged position, so it is sent here; a listener
        // must then be set, or the !! throws.
        val oldSelection = position == selectedItemPosition
        super.setSelection(position)
        if (oldSelection) onItemSelectedListener!!.onItemSelected(this, selectedView, position, selectedItemId)
    }
    fun clearViewCache() {
        viewCache.clear()
    }
    fun getCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) viewCache[viewId] = view
        }
        return view
    }
}
