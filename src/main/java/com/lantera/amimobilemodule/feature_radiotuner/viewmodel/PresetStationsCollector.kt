package com.lantera.amimobilemodule.feature_radiotuner.viewmodel

import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Starts loading the logos of each station list and forwards the list itself.
internal class PresetStationsCollector(
    private val scope: ProducerScope<List<RadioTunerStation>>,
    private val viewModel: RadioTunerListViewModel,
) : FlowCollector<List<RadioTunerStation>> {
    override suspend fun emit(value: List<RadioTunerStation>) {
        // Logos load in a child coroutine, so the list is sent without waiting for them.
        scope.launch(block = PresetLogoUpdateBlock(viewModel, value))
        // trySend does not suspend; a full or closed channel makes it fail, and that result is
        // ignored.
        scope.trySend(value)
    }
}
