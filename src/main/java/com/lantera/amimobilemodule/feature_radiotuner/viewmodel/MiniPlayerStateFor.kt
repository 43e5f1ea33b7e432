/*
 * Builds the mini player state for the current station, fetching its logo on first use and keeping
 * it in the view model's cache keyed by identifier and band.
 */
package com.lantera.amimobilemodule.feature_radiotuner.viewmodel

import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerBand
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerListMiniPlayerState
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStation
import kotlinx.coroutines.flow.first

internal suspend fun RadioTunerListViewModel.miniPlayerStateFor(
    currentStationAndProgramName: Pair<RadioTunerStation, String>,
    isMute: Boolean,
    stationsBand: RadioTunerBand,
    isScanning: Boolean,
    band: RadioTunerBand
): RadioTunerListMiniPlayerState {
    val (station, programName) = currentStationAndProgramName

    // Loads the logo once per station and band, then serves it from the cache
    val logos = stationsLogoCache.getOrPut(station.uniqueIdentifier() to station.band) {
        // Suspends until the logo flow first emits; later logo updates are not picked up here.
        logosRepository.getRadioStationLogoFlow(station).first().second
    }

    val stationLogoBitmap = logos?.value

    // A preset of -1 gives a false preset flag. The last flag needs a band match and no running
    // scan, so the same band while scanning gives false.
    return RadioTunerListMiniPlayerState(
        isMute,
        station,
        programName,
        stationLogoBitmap,
        station.preset != -1,
        stationsBand == band && !isScanning
    )
}
