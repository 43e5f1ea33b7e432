package app.alerts.util

/**
 * The app's event log (FcaApplication.eventLogger()): the outcome events of the commands sent to the
 * vehicle (e.g. SEND_GO with its TIMEOUT), each written to the debug log and kept, newest last, up to [capacity].
 */
class EventLogger(private val capacity: Int = 100) {

    /** One event: its [name], the vehicle, a [label] for the outcome, optional [details] and when it happened. */
    data class Event(val name: String, val vin: String?, val label: String?, val details: String?, val time: String)

    private val events = ArrayDeque<Event>()

    @Synchronized
    fun logEvent(event: Event) {
        if (events.size == capacity) events.removeFirst()
        events.addLast(event)
        DebugLog.log("EVENT ${event.name} ${event.label ?: ""} ${event.vin ?: ""} ${event.details ?: ""} ${event.time}")
    }

    @Synchronized
    fun events(): List<Event> = events.toList()
}
