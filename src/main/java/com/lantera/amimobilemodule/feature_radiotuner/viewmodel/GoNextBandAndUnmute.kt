package com.lantera.amimobilemodule.feature_radiotuner.viewmodel

/**
 * Switches to the next band, clears the current tuner tab and unmutes unless the tuner
 * was already the active source before switching
 */
internal suspend fun RadioTunerListViewModel.goNextBandAndUnmute() {
    // Captured before goNextBand so the check reflects the source as it was before the switch.
    val currentSource = repository.isTunerSource()

    repository.goNextBand()
    repository.setCurrentTunerTab(null)

    if (currentSource) return

    repository.setMute(false)
}
