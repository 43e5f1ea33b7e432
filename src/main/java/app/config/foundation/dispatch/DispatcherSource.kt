package app.config.foundation.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher publications are sent from. */
interface DispatcherSource {
    fun dispatcher(): CoroutineDispatcher
}

/** Publications go out from the default dispatcher, off the caller's thread. */
class NotificationDispatcher(private val dispatcher: CoroutineDispatcher = Dispatchers.Default) : DispatcherSource {
    override fun dispatcher() = dispatcher
}
