package app.config.o2x.model.vehicle

/** The values the dongle sends periodically: state of charge (%), range (km), plug and charge state. */
data class PeriodicData(
    val soc: Int? = null,
    val range: Int? = null,
    val plugged: Boolean? = null,
    val charging: Boolean? = null,
)
