/*
 * Supplies the standard kotlinx.coroutines Main, IO and Default dispatchers through the
 * DispatcherProvider interface.
 */
package app.alerts.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DefaultDispatcherProvider : DispatcherProvider {
    override fun getMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    override fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    override fun getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
