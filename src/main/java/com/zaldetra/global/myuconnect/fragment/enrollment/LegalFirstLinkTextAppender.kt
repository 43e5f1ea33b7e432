package com.zaldetra.global.myuconnect.fragment.enrollment

import android.text.SpannableStringBuilder

import app.util.localize
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/** Appends the text of the legal agreement's first link. */
object LegalFirstLinkTextAppender : (SpannableStringBuilder) -> Unit {
    override fun invoke(builder: SpannableStringBuilder) {
        builder.append(localize(StringDecryptor.decrypt("", "")))
    }
}
