package com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Collects the errors of a view model into one flow that its screen observes. */
open class ErrorEventHandler {

    /** tryEmit always succeeds: the oldest unread event is dropped when the buffer is full. */
    val errorSharedFlow = MutableSharedFlow<ErrorEvent>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** Turns an uncaught failure of a coroutine into an error event. */
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        errorSharedFlow.tryEmit(ErrorEvent(throwable))
    }

    /** Runs [block]; a failure becomes an error event instead of being thrown. */
    suspend fun <T> catch(block: suspend () -> T): T? =
        try {
            block()
        } catch (throwable: Throwable) {
            errorSharedFlow.tryEmit(ErrorEvent(throwable))
            null
        }
}
