/*
 * Appends the localized title of one LegalContentType to a SpannableStringBuilder; the type is
 * fixed when the instance is constructed.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.text.SpannableStringBuilder

import app.util.localize
import com.zaldetra.global.myuconnect.model.enrollment.LegalContentType

class LegalContentTitleAppender(private val type: LegalContentType):(SpannableStringBuilder)-> Unit{
    override fun invoke(builder: SpannableStringBuilder) {
        appendLegalText(builder)
    }

    private fun appendLegalText(builder: SpannableStringBuilder) = builder
            .append(localize(type.title))
}
