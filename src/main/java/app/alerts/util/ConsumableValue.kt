package app.alerts.util

/**
 * A type that should be used for values
 * that are meant to be consumed once
 */
data class ConsumableValue<T : Any>(private val value: T) {

    var consumed: Boolean = false
        private set

    /**
     * Returns the wrapped value if not already taken, null otherwise
     */
    fun take(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            value
        }
    }

    /**
     * No matter if the value was consumed or not returns the wrapped value
     */
    fun peek(): T = value

    // Equality and hash also take the consumed state into account
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsumableValue<*>) return false
        if (value != other.value) return false
        return consumed == other.consumed
    }

    override fun hashCode(): Int = value.hashCode() * 31 + consumed.hashCode()
}
