package com.lantera.amimobilemodule.feature_radiotuner.model

/** The favourites of the current band; [scrollToCurrent] is set for a new band or a resumed screen. */
data class RadioTunerFavoriteCarouselState(
    val list: List<RadioTunerStationModelView>,
    val scrollToCurrent: Boolean,
)
