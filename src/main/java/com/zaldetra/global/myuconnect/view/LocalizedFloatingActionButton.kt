/*
 * Floating action button that takes its content description from a text array in the
 * localized-view attributes, joined into one string at construction. Nothing is localized at that
 * point; applyLocalizedDescription must be called later to pass the current description through
 * localize.
 */
package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.util.AttributeSet
import app.alert.navigation.AppIds
import app.core.alert.navigation.util.joinCharSequences
import app.core.alert.navigation.util.localize
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lantera.amimobilemodule.R

open class LocalizedFloatingActionButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.floatingActionButtonStyle
) : FloatingActionButton(context, attrs, defStyleAttr) {

    private var joinedContentDescription: String? = null

    init {
        attrs?.let { attributeSet ->
            context.theme.obtainStyledAttributes(attributeSet, AppIds.Styleable.LocalizedView, 0, 0).run {
                joinedContentDescription = getTextArray(0)?.joinCharSequences()
                recycle()
            }
            contentDescription = joinedContentDescription
        }
    }

    /**
     * Leaves a null description untouched; calling it twice passes the already localized text
     * through localize again.
     */
    fun applyLocalizedDescription() {
        contentDescription?.toString()?.let {
            contentDescription = localize(it)
        }
    }
}
