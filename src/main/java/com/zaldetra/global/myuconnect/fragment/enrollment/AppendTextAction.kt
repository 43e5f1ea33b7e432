/*
 * Appends one localized string to a caller's builder in place, and invoke delegates so it can be
 * passed as a function value.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.text.SpannableStringBuilder
import app.util.TextHelper
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object AppendTextAction : (SpannableStringBuilder) -> Unit {
  override fun invoke(stringBuilder: SpannableStringBuilder) {
    appendText(stringBuilder)
  }

  fun appendText(stringBuilder: SpannableStringBuilder) {
    stringBuilder.append(TextHelper.localize(StringDecryptor.decrypt("", "")))
  }
}
