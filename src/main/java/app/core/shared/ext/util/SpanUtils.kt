package app.core.shared.ext.util

import android.text.SpannableStringBuilder

/** Builds styled texts piece by piece. */
object SpanUtils {
    /** Appends [text] to [target], then lets [append] add what follows it (e.g. a localized label). */
    fun appendSpanned(
        target: SpannableStringBuilder,
        text: CharSequence?,
        append: (SpannableStringBuilder) -> Unit,
    ): SpannableStringBuilder {
        text?.let { target.append(it) }
        append(target)
        return target
    }
}
