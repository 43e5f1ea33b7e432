/*
 * Shows text as HTML with tappable links. Each assigned text has its regex link matches given a
 * prefix where missing, is converted by StringUtils.legacyHtml, and is displayed with a link
 * movement method.
 */
package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class HtmlTextView : LocalizedTextView {
    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        configureView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        configureView()
    }

    fun configureView() {
        isClickable = true
        movementMethod = LinkMovementMethod.getInstance()
        scrollIndicators = View.SCROLL_INDICATOR_END
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Kotlin's toString turns a null text into the string "null", which is then shown.
        val textWithAdjustedLinks = replaceLinks(text.toString())
        super.setText(StringUtils.legacyHtml(textWithAdjustedLinks), type)
    }

    fun replaceLinks(htmlText: String): String {
        // Each match is replaced by addSchemeIfMissing's result; text outside matches stays as is.
        return StringDecryptor.decrypt("", "").toRegex().replace(htmlText) { match ->
            addSchemeIfMissing(match.value)
        }
    }

    /**
     * Links already starting with either of two prefixes pass unchanged; others get a fixed prefix
     * prepended.
     */
    fun addSchemeIfMissing(originalLink: String): String =
        if (originalLink.startsWith(StringDecryptor.decrypt("", "")) ||
            originalLink.startsWith(
                StringDecryptor.decrypt("", "")
            )
        ) {
            originalLink
        } else {
            StringDecryptor.decrypt(
                "",
                ""
            ) + originalLink
        }
}
