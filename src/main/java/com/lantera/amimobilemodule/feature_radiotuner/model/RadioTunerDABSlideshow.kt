package com.lantera.amimobilemodule.feature_radiotuner.model

/** The picture a DAB station broadcasts with its programme. */
data class RadioTunerDABSlideshow(
    val sid: Long?,
    val imageUrl: String?,
)
