/*
 * Image view whose content description is read from a text array in the localized-view attributes
 * and joined into one string when it is built with attributes. Every description set afterwards,
 * in init or from code, goes through localize before it is stored.
 */
package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.alert.navigation.AppIds
import app.core.alert.navigation.util.joinCharSequences
import app.core.alert.navigation.util.localize

class LocalizedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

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
     * A null description stays null and skips localize; non-null text is converted to a String
     * first.
     */
    override fun setContentDescription(contentDescription: CharSequence?) {
        super.setContentDescription(contentDescription?.toString()?.let { localize(it) })
    }
}
