package com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/** Holds the loading state of a view model for its screen's loading indicator. */
class LoadingEventHandler {
    val loadingLiveData = MutableLiveData(false)

    /** Shows the indicator while [block] runs, also when it fails. */
    suspend fun <T> loadingBrace(block: suspend () -> T): T {
        loadingLiveData.postValue(true)
        try {
            return block()
        } finally {
            loadingLiveData.postValue(false)
        }
    }
}

/** Shows the indicator from the start of collection until the first value. */
fun <T> Flow<T>.loadingUntilFirst(loadingHandler: LoadingEventHandler): Flow<T> {
    var first = true
    return onStart {
        first = true
        loadingHandler.loadingLiveData.postValue(true)
    }.onEach {
        if (first) {
            first = false
            loadingHandler.loadingLiveData.postValue(false)
        }
    }
}
