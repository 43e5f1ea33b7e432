package app.common.error

/** The server's own error code and message, kept in an AuthError's details. */
data class ErrorDetails(val code: String?, val message: String)
