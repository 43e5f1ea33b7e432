package app.config.o2x.model.vehicle

/** A change the dongle reports when it happens; the same values as PeriodicData, only those that changed. */
data class EventData(
    val soc: Int? = null,
    val range: Int? = null,
    val plugged: Boolean? = null,
    val charging: Boolean? = null,
)
