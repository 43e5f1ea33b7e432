/*
 * Closed set of playback commands: seek to a millisecond position, next or previous.
 */
package com.lantera.amimobilemodule.tool_audioplayer.handler.model

internal sealed class PlayerAction {
    class Seek(val millis: Long) : PlayerAction()
    object Next : PlayerAction()
    object Previous : PlayerAction()
}
