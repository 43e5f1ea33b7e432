package app.alerts.util

import kotlinx.coroutines.CoroutineDispatcher

/** The coroutine dispatchers a view model runs on (tests hand in their own). */
interface DispatcherProvider {
    fun getMainDispatcher(): CoroutineDispatcher
    fun getIoDispatcher(): CoroutineDispatcher
    fun getDefaultDispatcher(): CoroutineDispatcher
}
