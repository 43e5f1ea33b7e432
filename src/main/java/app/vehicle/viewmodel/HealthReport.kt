package app.vehicle.viewmodel

/**
 * Health report model that holds a timestamp and the health states of a vehicle.
 */
data class HealthReport(
      val timestamp: Long?,
      val healths: List<HealthState>
)
