/*
 * A CardView whose content description comes from a text array in the LocalizedView styleable,
 * joined by concatenate. Every description set on it passes through localize, including the one
 * set at creation. It also keeps a map from id to child view, so repeated lookups skip
 * findViewById.
 */
package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import app.alert.navigation.AppIds
import app.alert.navigation.util.concatenate
import app.alert.navigation.util.localize

class LocalizedCardView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attr, defStyleAttr) {

    var viewCache = mutableMapOf<Int, View>()

    var localizedText: String? = null

    init {
        attr?.let {
            context.theme.obtainStyledAttributes(
                it,
                AppIds.Styleable.LocalizedView,
                0, 0
            ).apply {

                localizedText = getTextArray(0)?.concatenate()

                recycle()

                // This resolves to the view's own property, so it goes through the override below;
                // localizedText keeps the joined string before localizing.
                contentDescription = localizedText

            }
        }
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        super.setContentDescription(contentDescription?.toString()?.localize())
    }

    /**
     * Clears the view cache.
     */
    fun clearCache() {
        viewCache.clear()
    }

    /**
     * Finds the view with the given id, caching it after the first lookup.
     */
    fun getCachedView(id: Int): View? {

        var view: View? = viewCache[id]

        // Misses are not stored, so an id with no matching view is searched again on every call.
        if (view == null) {
            view = findViewById(id)

            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

}
