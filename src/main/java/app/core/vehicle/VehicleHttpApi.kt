package app.core.vehicle

import app.core.model.Notification
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The vehicle API the PIMS components share: the bus on which they publish [Notification]s to each
 * other (one per process, so every component sees the others' notifications).
 */
class VehicleHttpApi {
    private val observers = CopyOnWriteArrayList<Pair<List<Notification>, (Notification) -> Unit>>()

    /** Calls [observer] with each later notification that is one of [notifications]. */
    fun observe(notifications: List<Notification>, observer: (Notification) -> Unit) {
        observers.add(notifications to observer)
    }

    fun publish(notification: Notification) {
        observers.filter { notification in it.first }.forEach { it.second(notification) }
    }

    companion object {
        @JvmStatic
        val shared = VehicleHttpApi()
    }
}
