/*
 * Edit text field that, on creation, reads a text style key from the LocalizedView attributes and
 * passes it to ViewUtils.applyTextStyle, and keeps a map of views looked up by id.
 */
package com.zaldetra.global.myuconnect.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import app.core.android.base.R.styleable
import app.util.ViewUtils
import com.facebook.R
import com.google.android.material.textfield.TextInputEditText

@SuppressLint("CustomViewStyleable")
class LocalizedTextInputEditText
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {
    init {
        val ta: TypedArray = context.obtainStyledAttributes(
            attrs,
            styleable.LocalizedView,
            defStyleAttr,
            0
        )
        // Index 2 holds the text style key
        val textStyle: String? = ta.getString(2)
        // No style is applied when the attribute is absent.
        if(textStyle != null) ViewUtils.applyTextStyle(
            this,
            textStyle
        )

        ta.recycle()
    }

    // --- View Cache Start ---
    private val viewCache = mutableMapOf<Int, View?>()

    fun clearViewCache() {
        viewCache.clear()
    }

    fun getCachedView(id: Int): View? {
        // Only non-null results are stored, so an id that is not found is searched again on every
        // call until clearViewCache empties the map.
        return viewCache[id] ?: findViewById<View?>(id)?.also { viewCache[id] = it }
    }
    // --- View Cache End ---
}
