/*
 * Immutable model for one station row. As a data class, its equals and copy cover all five fields,
 * including the station object.
 */
package com.lantera.amimobilemodule.feature_radiotuner.view.adapter

import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerBand
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStation

data class RadioTunerListStationItem(
    val icon: String?,
    val isFavorite: Boolean,
    val isPlaying: Boolean,
    val band: RadioTunerBand,
    val stationObj: RadioTunerStation,
)
