package com.lantera.amimobilemodule.feature_radiotuner.model

/** The tuner's bands; BAND_* are the head unit's own names for DAB, medium and long wave. */
enum class RadioTunerBand {
    FM,
    AM,
    DAB,
    BAND_DAB,
    BAND_MW,
    BAND_LW,
}
