/*
 * Formats a ValueUnit as its value followed by a space and the normalized unit name. The given
 * span styles only the unit part.
 */
package app.zaltetor.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import app.alerts.util.GraphicStyleSpan
import app.alerts.util.UnitConverter
import com.zaldetra.global.myuconnect.model.utils.ValueUnit
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class UnitValueSpanFormatter(private val span: GraphicStyleSpan) : (ValueUnit?) -> CharSequence {
    override fun invoke(it: ValueUnit?): CharSequence {
        return it?.let {
            // A null input and an empty ValueUnit both return the same decrypted constant.
            if (!it.isNotEmpty()) return StringDecryptor.decrypt("", "")
            val builder = SpannableStringBuilder()
            builder.append(it.value)
            // For value "12", the text is "12" unstyled plus " " and the unit, styled. Exclusive
            // bounds stop later appends from inheriting the span.
            builder.append(" " + UnitConverter.normalizeUnitName(it.unit), span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return builder
        } ?: StringDecryptor.decrypt("", "")
    }
}
