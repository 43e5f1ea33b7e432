/*
 * Contract for saving, reading and clearing one stored time.
 */
package app.auth.prefs

interface TimestampStore {
    fun hasTimestamp(): Boolean
    fun getTimestamp(): Long
    fun saveTimestamp(immediate: Boolean = false): Unit
    fun clearTimestamp(immediate: Boolean = false): Unit
}
