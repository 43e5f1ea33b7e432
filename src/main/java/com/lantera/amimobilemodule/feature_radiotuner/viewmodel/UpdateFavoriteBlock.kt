/*
 * Toggles a preset: updatePreset gets true only when station.preset is -1, and for a playing
 * station the current tuner tab is then cleared.
 */
package com.lantera.amimobilemodule.feature_radiotuner.viewmodel

import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStation

internal class UpdateFavoriteBlock(
    private val viewModel: RadioTunerListViewModel,
    private val station: RadioTunerStation,
    private val isPlaying: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository.updatePreset(station, station.preset == -1)

        if (isPlaying) viewModel.repository.setCurrentTunerTab(null)
    }
}
