/*
 * Two compile-time delay constants, where the long delay is four times the short one.
 */
package app.auth.gigya

object Timeouts {
    const val shortDelay: Long = 500
    const val longDelay: Long = 2_000
}
