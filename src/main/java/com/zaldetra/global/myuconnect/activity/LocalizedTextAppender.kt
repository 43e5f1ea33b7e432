/*
 * Appends the localized form of a StringDecryptor string to the builder it is given, for use
 * wherever a builder callback is expected.
 */
package com.zaldetra.global.myuconnect.activity

import app.util.TextHelper as LocalizedStrings

import android.text.SpannableStringBuilder

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object LocalizedTextAppender : (SpannableStringBuilder) -> Unit {
    override fun invoke(target: SpannableStringBuilder) {
        target.append(LocalizedStrings.localize(StringDecryptor.decrypt("", "")))
    }
}
