/*
 * Holds one shared constant, a default limit of 1000.
 */
package app.notification.list

object AppConstants {
    const val DEFAULT_LIMIT: Int = 1000
}
