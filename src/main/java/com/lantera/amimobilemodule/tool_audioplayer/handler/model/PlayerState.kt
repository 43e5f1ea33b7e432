/*
 * Closed set of playback states, each a singleton: playing, paused or stopped.
 */
package com.lantera.amimobilemodule.tool_audioplayer.handler.model

internal sealed class PlayerState {
    object Play : PlayerState()
    object Pause : PlayerState()
    object Stop : PlayerState()
}
