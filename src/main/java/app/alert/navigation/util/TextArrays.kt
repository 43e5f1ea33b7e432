package app.alert.navigation.util

import app.core.alert.navigation.util.joinCharSequences
import app.util.hasText
import app.util.formatPlaceholders as fillPlaceholders

/* The text helpers of app.util and app.core.alert.navigation.util under the names the localized views use. */

fun Array<out CharSequence?>.concatenate(): String = joinCharSequences()

fun String.localize(): String = app.util.localize(this)

fun String.formatPlaceholders(vararg args: Any?): String = fillPlaceholders(*args)

fun hasTextSequence(value: CharSequence?): Boolean = value.hasText()
