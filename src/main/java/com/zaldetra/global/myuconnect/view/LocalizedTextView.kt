package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.core.android.base.R.styleable
import app.core.alert.navigation.util.joinCharSequences
import app.util.TextHelper
import app.util.ViewUtils
import com.zaldetra.global.myuconnect.utils.StringUtils

/**
 * TextView that applies a JSON defined style and localizes its text and content description.
 */
open class LocalizedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Attribute used to specify the style to apply to the TextView
     */
    private var style: String? = null

    /**
     * Attribute used to specify if the XML text must be used instead of the JSON replacement.
     */
    private var useJsonText = false

    /**
     * Content description built from the label attribute
     */
    private var contentDescriptionLabel: String? = null

    init {
        if (attrs != null) {
            val ta = context.theme.obtainStyledAttributes(attrs, styleable.LocalizedView, 0, 0)
            try {
                style = ta.getString(2)
                useJsonText = ta.getBoolean(1, false)
                contentDescriptionLabel = ta.getTextArray(0)?.joinCharSequences()
            } finally {
                ta.recycle()
            }
            applyText()
        }
        localizeContentDescription()
    }

    /**
     * Function which translate contentDescription with our JSON.
     */
    fun localizeContentDescription() {
        if (contentDescription == null) return

        contentDescription = TextHelper.localize(this.contentDescription.toString())
    }

    /**
     * Function used to set the style to display
     * @param style Style to display
     */
    fun setStyleFromJson(style: String) {
        this.style = style
        applyText()
    }

    /**
     * Function used to set the content description from a label
     * @param array Label parts
     */
    fun setContentDescriptionLabel(array: Array<CharSequence>) {
        contentDescriptionLabel = array.joinCharSequences()
        applyText()
    }

    /**
     * Function used to apply the style and text - and content description
     */
    fun applyText() {
        if (style != null) {
            ViewUtils.applyTextStyle(this, this.style!!)
        }
        text = if (!useJsonText) {
            StringUtils.getStringfromJson(
                this.text.toString()
            ) //Use the xml text as key for the JSON string
        } else {
            this.text.toString() //Use the string set in xml/code as it is
        }
        contentDescription = contentDescriptionLabel
    }
}
