package app.vehicle.viewmodel

object TimeConstants {
    const val fourHoursMillis = 4 * 60 * 60 * 1000L // 4 Stunden in Millisekunden
}
