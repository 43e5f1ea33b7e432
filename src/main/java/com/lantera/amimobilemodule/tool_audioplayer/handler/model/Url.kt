package com.lantera.amimobilemodule.tool_audioplayer.handler.model

/** One stream of a track: its address, quality and mime type when known. */
data class Url(
    val url: String,
    val quality: Quality,
    val mimeType: String?,
)
