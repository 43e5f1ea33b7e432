/*
 * Builds the mini player state stream for one band by merging the current station, program name,
 * mute, active band, scan and logo cache change flows. Each time any of them emits, the state is
 * recomputed through miniPlayerStateFor; nothing is emitted until every source has emitted once.
 */
package com.lantera.amimobilemodule.feature_radiotuner.viewmodel

import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerBand
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerListMiniPlayerState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

internal suspend fun RadioTunerListViewModel.collectMiniPlayerStates(
    collector: FlowCollector<RadioTunerListMiniPlayerState>,
    band: RadioTunerBand
) {
    // The logo cache value is ignored; it only forces a recompute after new logos are cached.
    collector.emitAll(
        combine(
            combine(
                currentStationInfoFlow,
                repository.currentProgramNameFlow,
                ::Pair
            ),
            isMuteFlow,
            radioTunerCurrentBandFlow,
            scanOngoingJobSharedFlow,
            isLogoCacheChangedFlow
        ) { currentStationAndProgramName, isMute, stationsBand, isScanning, _ ->
            miniPlayerStateFor(currentStationAndProgramName, isMute, stationsBand, isScanning, band)
        }
    )
}
