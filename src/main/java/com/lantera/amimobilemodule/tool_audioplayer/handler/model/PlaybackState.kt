package com.lantera.amimobilemodule.tool_audioplayer.handler.model

/** Whether the player is loading the current track or ready to play it. */
sealed class PlaybackState {
    object Buffering : PlaybackState()
    object Ready : PlaybackState()
}
