/*
 * Maps one station to a list item, reading its logo from the view model cache without loading it.
 * A station not yet cached gets a null logo.
 */
package com.lantera.amimobilemodule.feature_radiotuner.viewmodel

import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerBand
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStation
import com.lantera.amimobilemodule.feature_radiotuner.view.adapter.RadioTunerListStationItem

internal class StationItemMapper(
    private val viewModel: RadioTunerListViewModel,
    private val currentStation: RadioTunerStation,
    private val isMute: Boolean,
    private val tunerBand: RadioTunerBand
) : (RadioTunerStation) -> RadioTunerListStationItem {
    override operator fun invoke(station: RadioTunerStation): RadioTunerListStationItem {
        val stationLogo = viewModel.stationsLogoCache[
            station.uniqueIdentifier() to station.band
        ]
        // A preset of -1 gives a false preset flag. The playing flag needs a loose match with the
        // current station and unmuted audio, so muting clears it for every item.
        return RadioTunerListStationItem(
            stationLogo?.value,
            station.preset != -1,
            station.isLooseEqual(currentStation) && !isMute,
            tunerBand,
            station
        )
    }
}
