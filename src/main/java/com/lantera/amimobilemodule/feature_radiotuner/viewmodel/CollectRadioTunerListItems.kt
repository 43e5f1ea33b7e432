/*
 * Produces the station list for one band. It rebuilds the list through radioTunerListItemsFor
 * whenever the station list, current station, mute state or logo cache change flow emits. The logo
 * value is discarded and acts only as a refresh trigger.
 */
package com.lantera.amimobilemodule.feature_radiotuner.viewmodel

import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerBand
import com.lantera.amimobilemodule.feature_radiotuner.view.adapter.RadioTunerListStationItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

internal suspend fun RadioTunerListViewModel.collectRadioTunerListItems(
    collector: FlowCollector<List<RadioTunerListStationItem>>,
    band: RadioTunerBand
) {
    collector.emitAll(
        combine(
            radioTunerStationsWithPresetFlow,
            currentStationInfoFlow,
            isMuteFlow,
            isLogoCacheChangedFlow
        ) { allStations, currentStation, isMute, _ ->
            radioTunerListItemsFor(allStations, currentStation, isMute, band)
        }
    )
}
