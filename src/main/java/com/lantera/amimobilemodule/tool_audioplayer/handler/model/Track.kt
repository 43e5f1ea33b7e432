package com.lantera.amimobilemodule.tool_audioplayer.handler.model

/** A playlist entry; [isCurrent] marks the one being played. */
data class Track(
    val id: String,
    val title: String?,
    val artist: String?,
    val icon: String?,
    val urls: List<Url>,
    var isCurrent: Boolean = false,
)
