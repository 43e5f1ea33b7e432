/*
 * Observes ConsumableValue events and runs the callback only when take() returns a non-null value.
 */
package app.alerts.util

import androidx.lifecycle.Observer

class EventObserver<T : Any>(@JvmField val onEventUnhandled: (T) -> Unit) : Observer<ConsumableValue<out T>> {

    override fun onChanged(event: ConsumableValue<out T>) {
        event.take()?.let { nonNullEvent ->
            onEventUnhandled(nonNullEvent)
        }
    }
}
