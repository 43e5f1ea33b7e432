/*
 * Wraps a flow of station/logo lists as a cold Boolean flow: each collect restarts source and runs
 * every list through RadioTunerStationsLogoChangeCollector, which caches new logos and emits the
 * change flag.
 */
package com.lantera.amimobilemodule.feature_radiotuner.viewmodel

import com.lantera.amimobilemodule.feature_radiotuner.model.LogoUrl
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RadioTunerStationsLogoChangeFlow(
    private val source: Flow<List<Pair<RadioTunerStation, LogoUrl>>>,
    private val viewModel: RadioTunerListViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(RadioTunerStationsLogoChangeCollector(collector, viewModel))
    }
}
