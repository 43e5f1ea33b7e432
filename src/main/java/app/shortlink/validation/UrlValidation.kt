package app.shortlink.validation

import android.util.Patterns

/**
 * Returns true when the receiver string is a valid web URL.
 */
fun String.isValidUrl(): Boolean = Patterns.WEB_URL.matcher(this).matches()
