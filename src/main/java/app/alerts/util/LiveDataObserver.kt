package app.alerts.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.retryWhen

/** Hands the events of a LiveData (values consumed once) to a handler, while the owner lives. */
object LiveDataObserver {

    private const val RETRY_DELAY_MILLIS = 1000L

    fun <T : Any> observe(liveData: LiveData<ConsumableValue<T>>, owner: LifecycleOwner, handler: (T) -> Unit) {
        liveData.observe(owner, EventObserver(handler))
    }

    /** Like [observe], for the first event only. */
    fun <T : Any> observeOnce(liveData: LiveData<ConsumableValue<T>>, owner: LifecycleOwner, handler: (T) -> Unit) {
        liveData.observe(owner, object : Observer<ConsumableValue<T>> {
            override fun onChanged(value: ConsumableValue<T>) {
                value.take()?.let {
                    liveData.removeObserver(this)
                    handler(it)
                }
            }
        })
    }

    /** Collects [flow] into [collector]; when the flow fails, collects it again after a pause. */
    suspend fun <T> launchWithRetry(flow: Flow<T>, collector: FlowCollector<T>) {
        flow.retryWhen { cause, _ ->
            if (cause is CancellationException) return@retryWhen false
            delay(RETRY_DELAY_MILLIS)
            true
        }.collect(collector)
    }
}

fun <T : Any> LiveData<ConsumableValue<T>>.observeEvent(owner: LifecycleOwner, handler: (T) -> Unit) =
    LiveDataObserver.observe(this, owner, handler)
