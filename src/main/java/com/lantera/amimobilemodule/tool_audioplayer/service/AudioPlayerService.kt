package com.lantera.amimobilemodule.tool_audioplayer.service

import android.content.Context
import android.content.Intent
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import com.lantera.amimobilemodule.tool_audioplayer.repository.player.AudioPlayerController

/**
 * Runs the module's player in the background: its controller follows AudioPlayerHandler's
 * playlist and state, and the media session shows it in the notification.
 */
class AudioPlayerService : MediaSessionService() {

    private var controller: AudioPlayerController? = null
    private var mediaSession: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        running = true
        controller = AudioPlayerController().also { mediaSession = it.init(this) }
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    override fun onDestroy() {
        controller?.destroy()
        controller = null
        mediaSession = null
        running = false
        super.onDestroy()
    }

    companion object {
        @Volatile
        private var running = false

        fun start(context: Context) {
            context.startService(Intent(context, AudioPlayerService::class.java))
        }

        fun isRunning(): Boolean = running
    }
}
