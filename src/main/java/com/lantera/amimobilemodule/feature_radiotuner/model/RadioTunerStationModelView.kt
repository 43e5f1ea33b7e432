package com.lantera.amimobilemodule.feature_radiotuner.model

/** A favourite as the carousel shows it. */
data class RadioTunerStationModelView(
    val radioTunerStation: RadioTunerStation,
    val logoUrl: LogoUrl,
    val isPlaying: Boolean,
    val programmeTitle: String?,
    val isMute: Boolean,
) {
    val icon: String?
        get() = logoUrl.value

    val isCurrent: Boolean
        get() = isPlaying
}
