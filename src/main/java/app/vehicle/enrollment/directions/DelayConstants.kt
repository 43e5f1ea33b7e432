/*
 * Holds a shared delay of 3000 milliseconds, or three seconds.
 */
package app.vehicle.enrollment.directions

object DelayConstants {
    const val delayMillis = 3000L
}
