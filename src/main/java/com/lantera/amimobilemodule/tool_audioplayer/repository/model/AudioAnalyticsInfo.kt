package com.lantera.amimobilemodule.tool_audioplayer.repository.model

/** How long one track of one source was listened to. */
data class AudioAnalyticsInfo(
    val source: String,
    val trackId: String,
    val playbackTimeInSeconds: Long,
)
