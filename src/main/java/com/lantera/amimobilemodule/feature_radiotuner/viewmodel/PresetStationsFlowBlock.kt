/*
 * Producer body for the preset station flow: it collects each stations-with-presets list and hands
 * it to PresetStationsCollector, whose logo jobs run as children of this scope.
 */
package com.lantera.amimobilemodule.feature_radiotuner.viewmodel

import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStation
import kotlinx.coroutines.channels.ProducerScope

internal class PresetStationsFlowBlock(
    private val viewModel: RadioTunerListViewModel
) : suspend (ProducerScope<List<RadioTunerStation>>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<List<RadioTunerStation>>) {
        viewModel.repository
            .getRadioTunerStationsWithPresets()
            .collect(PresetStationsCollector(scope, viewModel))
    }
}
