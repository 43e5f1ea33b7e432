/*
 * Extracts ErrorInfo from a throwable only when it is a PimsCommandException with a payload cause,
 * and turns any exception thrown while parsing into null.
 */
package app.account.api

data class ErrorInfo(
    val name: String?,
    val message: String?,
    val debugMsg: String?
) {

    companion object Mapper {

        fun fromThrowable(t: Throwable?): ErrorInfo? {
            return try {
                (t as? PimsCommandException)?.payloadValue?.cause?.parseDetails()
            } catch (e: Throwable) {
                null
            }
        }

    }
}
