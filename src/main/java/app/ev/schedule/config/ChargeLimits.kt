/*
 * Holds charge-level constants: a maximum of 80, with the minimum and the reserve both at 20.
 */
package app.ev.schedule.config

object ChargeLimits {
    const val MAX_LEVEL = 80
    const val MIN_LEVEL = 20
    const val RESERVE_LEVEL = 20
}
