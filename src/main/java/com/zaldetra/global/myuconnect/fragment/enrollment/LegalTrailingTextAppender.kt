/*
 * A stateless function object that appends two strings to a SpannableStringBuilder: first a
 * localized one, then one added without localize.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.text.SpannableStringBuilder

import app.util.localize
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object LegalTrailingTextAppender:(SpannableStringBuilder)-> Unit{
    override fun invoke(builder: SpannableStringBuilder) {
        appendLegalText(builder)
    }

    private fun appendLegalText(builder: SpannableStringBuilder){
        builder.append(localize(StringDecryptor.decrypt("", "")))
        // Added as is, right after the localized text, so the order of the two appends fixes the
        // output.
        builder.append(StringDecryptor.decrypt("", ""))
    }
}
