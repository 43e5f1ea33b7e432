package app.enrollment.viewmodel

/** The number of characters a password may have. */
object PasswordLengthRange {
    const val MIN = 8
    const val MAX = 16

    fun range(): IntRange = MIN..MAX
}
