/*
 * Reduces each batch of station/logo pairs to one Boolean, keyed in the shared stationsLogoCache
 * by identifier and band, so one identifier on two bands gets two entries.
 */
package com.lantera.amimobilemodule.feature_radiotuner.viewmodel

import com.lantera.amimobilemodule.feature_radiotuner.model.LogoUrl
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStation
import kotlinx.coroutines.flow.FlowCollector

// Caches logos not seen before and emits whether any new logo was added to the cache.
internal class RadioTunerStationsLogoChangeCollector(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: RadioTunerListViewModel
) : FlowCollector<List<Pair<RadioTunerStation, LogoUrl>>> {
    override suspend fun emit(value: List<Pair<RadioTunerStation, LogoUrl>>) {
        var hasChanged = false

        val imageLoadingUriMap =
            value.map { (station, logoUrl) ->
                val key = station.uniqueIdentifier() to station.band
                val oldLogo = viewModel.stationsLogoCache[key]
                var newLogo = oldLogo
                if (oldLogo == null) {
                    // putIfAbsent returns a logo stored after the lookup above, so the first
                    // cached logo for a key is kept.
                    newLogo = viewModel.stationsLogoCache.putIfAbsent(key, logoUrl) ?: logoUrl
                    hasChanged = true
                }
                newLogo
            }
        // Emits once per batch; an empty batch emits false.
        collector.emit(hasChanged)
    }
}
