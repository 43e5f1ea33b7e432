package com.lantera.amimobilemodule.tool_audioplayer.service

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlaybackState
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Playlist
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Quality
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.RepeatMode
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Track

/** The player that AudioPlayerService runs. */
interface IAudioPlayer {
    fun init(context: Context, listener: Listener)
    fun play()
    fun pause()
    fun stop()
    fun setTrack(index: Int)
    fun seek(millis: Long)
    fun setPlaylist(playlist: Playlist, quality: Quality)
    fun getCurrentTrackMillis(): Long
    fun getCurrentTrackDuration(): Long
    fun getCurrentTrackIndex(): Int
    fun getCurrentTrack(): Track?
    fun getCurrentSource(): String?
    fun getCurrentPlaylist(): Playlist?
    fun clearPlaylist()
    fun next()
    fun previous()
    fun setShuffleEnabled(isEnabled: Boolean)
    fun setRepeatMode(repeatMode: RepeatMode)
    fun getMediaSession(): MediaSession?
    fun getPlayer(): Player?

    /** What the player reports back. */
    interface Listener {
        fun onPlaylistEnd()
        fun onTrackChanged(index: Int)
        fun onDurationChanged(duration: Long)
        fun onSeek(newPosition: Long)
        fun onError(throwable: Throwable?)
        fun onPlay()
        fun onPause()
        fun onStop()
        fun onPlaybackStateChanged(playbackState: PlaybackState)
        fun onPlaybackTimeAnalytics(source: String, track: Track, playbackTimeInSeconds: Long)
    }
}
