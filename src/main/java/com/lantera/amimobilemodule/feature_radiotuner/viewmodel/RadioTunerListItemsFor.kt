/*
 * Turns all stations into list items for one band. It keeps only stations on that band and maps
 * each one with StationItemMapper, which reads logos already in the view model's cache.
 */
package com.lantera.amimobilemodule.feature_radiotuner.viewmodel

import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerBand
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStation
import com.lantera.amimobilemodule.feature_radiotuner.view.adapter.RadioTunerListStationItem

internal fun RadioTunerListViewModel.radioTunerListItemsFor(
    allStations: List<RadioTunerStation>,
    currentStation: RadioTunerStation,
    isMute: Boolean,
    tunerBand: RadioTunerBand
): List<RadioTunerListStationItem> {
    // Input order is preserved.
    return allStations.asSequence()
        .filter(StationBandFilter(tunerBand))
        .map(StationItemMapper(this, currentStation, isMute, tunerBand))
        .toList()
}
