/*
 * Outcome of a service request: a rejection flag, or nothing.
 */
package app.vehicle.status

sealed class ServiceOutcome {

    data class Rejection(val areAllRejected: Boolean) : ServiceOutcome()

    object Empty : ServiceOutcome()

}
