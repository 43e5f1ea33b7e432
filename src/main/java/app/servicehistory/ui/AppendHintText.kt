/*
 * Appends a localized hint to a builder the caller supplies, so it can be passed where a
 * (SpannableStringBuilder) -> Unit is expected.
 */
package app.servicehistory.ui

import android.text.SpannableStringBuilder
import app.util.TextHelper
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object AppendHintText : Function1<SpannableStringBuilder, Unit> {
    override fun invoke(p1: SpannableStringBuilder) { appendHint(p1) }

    fun appendHint(sb: SpannableStringBuilder) {
        // The text is decrypted on every call, then localized through TextHelper before it is
        // appended.
        sb.append(TextHelper.localize(StringDecryptor.decrypt("", "")))
    }
}
