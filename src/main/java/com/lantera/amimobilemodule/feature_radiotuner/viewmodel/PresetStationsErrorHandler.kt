/*
 * Acts as a catch handler for the preset station flow: it wraps the failure in an ErrorEvent and
 * posts it to the shared error flow without suspending, emitting no stations.
 */
package com.lantera.amimobilemodule.feature_radiotuner.viewmodel

import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStation
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import kotlinx.coroutines.flow.FlowCollector

internal class PresetStationsErrorHandler(private val viewModel: RadioTunerListViewModel) :
    (suspend (FlowCollector<List<RadioTunerStation>>, Throwable) -> Unit) {
    override suspend fun invoke(collector: FlowCollector<List<RadioTunerStation>>, error: Throwable) {
        viewModel.errorHandler.errorSharedFlow.tryEmit(ErrorEvent(error))
    }
}
