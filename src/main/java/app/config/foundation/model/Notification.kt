package app.config.foundation.model

import java.util.concurrent.CopyOnWriteArrayList

/** The events of the vehicle session that the components subscribe to. */
sealed class Notification(private val name: String) {
    fun name(): String = name
    override fun toString() = name

    object Session {
        /** The vehicle connected. */
        object Connection : Notification("session.connection")
    }

    object Vehicle {
        /** The vehicle's privacy data arrived. */
        object Privacy : Notification("vehicle.privacy")
    }
}

/** Where the components subscribe to [Notification]s and where they are posted. */
class NotificationCenter {
    private val subscribers = CopyOnWriteArrayList<Pair<List<Notification>, (Notification) -> Unit>>()

    fun subscribe(notifications: List<Notification>, listener: (Notification) -> Unit) {
        subscribers.add(notifications to listener)
    }

    /** Drops every subscription to any of [notifications]. */
    fun unsubscribe(notifications: List<Notification>) {
        subscribers.removeAll { sub -> sub.first.any { it in notifications } }
    }

    fun post(notification: Notification) {
        subscribers.filter { notification in it.first }.forEach { it.second(notification) }
    }

    companion object {
        @JvmStatic
        val shared = NotificationCenter()
    }
}

/** Hands the events of a component's session to whoever collects [events] (e.g. its status publisher). */
class NotificationDispatcher {
    private val flow = kotlinx.coroutines.flow.MutableSharedFlow<Any>(extraBufferCapacity = 16)

    val events: kotlinx.coroutines.flow.Flow<Any> get() = flow

    fun dispatch(event: Any) {
        flow.tryEmit(event)
    }
}
