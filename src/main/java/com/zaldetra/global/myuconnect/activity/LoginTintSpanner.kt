/*
 * Appends a StringDecryptor string to the target builder, passing LocalizedTextAppender as the
 * callback. It then tints only the newly added text with the activity's login colour.
 */
package com.zaldetra.global.myuconnect.activity

import app.core.shared.ext.util.SpanUtils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class LoginTintSpanner(private val target: SpannableStringBuilder, private val activity: LoginActivity) :
    (SpannableStringBuilder) -> Unit {
    override fun invoke(builder: SpannableStringBuilder) {
        val span = ForegroundColorSpan(activity.brandGraphics.loginTint)
        // The length taken before appending marks where the new text starts. For example, a target
        // of length 10 that gains 5 characters gets the span over 10 to 15.
        val start = target.length
        SpanUtils.appendSpanned(target, StringDecryptor.decrypt("", ""), LocalizedTextAppender)
        // With inclusive-exclusive flags, text later inserted at the span's start takes the tint,
        // but text added at its end does not.
        target.setSpan(span, start, target.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}
