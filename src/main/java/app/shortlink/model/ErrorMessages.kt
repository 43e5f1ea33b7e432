package app.shortlink.model

/**
 * Returns a human-readable description of this [ResolveError] including its numeric code.
 * Format: `[31400] Malformed URL`
 */
fun ResolveError.describe(): String = "[$code] $message"
