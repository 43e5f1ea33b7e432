package com.lantera.amimobilemodule.feature_radiotuner.model

/** The announcement the car's tuner is playing over the current source. */
enum class RadioTunerAnnouncementType {
    TRAFFIC,
    NEWS,
}
