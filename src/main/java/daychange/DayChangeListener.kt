/*
 * Declares a one-method callback, onDayChanged, for day-change notifications.
 */
package daychange

interface DayChangeListener {
    fun onDayChanged()
}
