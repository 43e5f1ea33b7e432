/*
 * Loads logos for one station list, and for each logo batch caches new entries and notifies the
 * view model through LogoCacheChangeNotifier, running until the logo flow ends or is cancelled.
 */
package com.lantera.amimobilemodule.feature_radiotuner.viewmodel

import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStation
import kotlinx.coroutines.CoroutineScope

internal class PresetLogoUpdateBlock(
    private val viewModel: RadioTunerListViewModel,
    private val stations: List<RadioTunerStation>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val logos =
            viewModel.logosRepository.getRadioStationsLogoFlow(stations)
        RadioTunerStationsLogoChangeFlow(logos, viewModel)
            .collect(
                LogoCacheChangeNotifier(viewModel)
            )
    }
}
