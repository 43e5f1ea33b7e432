/*
 * Appends a label in the default_blue color to a SpannableStringBuilder and pairs it, through
 * appendWithAction, with the shared LegalTwoPartTextAppender object. Because that appender is an
 * object, every instance of this class hands over the same action.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import app.util.appendWithAction

class LegalFifthLinkSpan(private val view: LocalizedTextView):(SpannableStringBuilder)-> Unit{

    override fun invoke(builder: SpannableStringBuilder) {
        applySpanStyle(builder)
    }

    private fun applySpanStyle(builder: SpannableStringBuilder) =
            view.resources.getColor(R.color.default_blue, null).let {color ->
                ForegroundColorSpan(color).run {
                    // The length before the append marks where the colored range begins.
                    val start = builder.length
                    builder.appendWithAction(StringDecryptor.decrypt("", ""), LegalTwoPartTextAppender)
                    // Colors only the text just appended; because the end is exclusive, later
                    // appends stay outside the span.
                    builder.setSpan(
                            this,
                            start,
                            builder.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }

}
