/*
 * Turns an optional count into localized display text, choosing one text for positive counts and
 * another otherwise.
 */
package app.zaltetor.ui

import app.util.TextHelper
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

// Formatters for display text
fun countText(v: Int?): String = formatCount(v)
/**
 * A null count becomes 0, so null, zero and negative counts all take the second branch.
 */
fun formatCount(n: Int?): String = (n ?: 0).let {
    if (it > 0) TextHelper.localizeFormatted(StringDecryptor.decrypt("", ""), n.toString()) else TextHelper.localize(StringDecryptor.decrypt("", ""))
}
