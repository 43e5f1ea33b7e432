package com.lantera.amimobilemodule.feature_radiotuner.model

/** What the mini player of the station list shows. */
data class RadioTunerListMiniPlayerState(
    val isMute: Boolean,
    val currentStation: RadioTunerStation,
    val programName: String? = null,
    val logo: String? = null,
    val isFavorite: Boolean = false,
    val isCurrentBand: Boolean = true,
    val currentBand: RadioTunerBand? = null,
    val isSeek: Boolean = false,
    val isNextButtonVisible: Boolean = false,
)
