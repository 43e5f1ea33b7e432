/*
 * Wraps one ExoPlayer and a MediaSession behind IAudioPlayer: init builds and configures both, the
 * control and query methods delegate to the player and do nothing (or return null or zero) while
 * it is absent, and stop tears everything down. A Player.Listener turns Media3 state, position,
 * play/pause, error and track events into IAudioPlayer.Listener callbacks. An AnalyticsListener
 * measures how long each track actually plays and reports it in seconds. The stored playlist is
 * shared state: setPlaylist writes it and clearPlaylist clears it, while both listeners and the
 * session's ForwardingPlayer read it. init must run before anything else has an effect, and after
 * stop it can run again.
 */
package com.lantera.amimobilemodule.tool_audioplayer.repository.player

import android.content.Context
import android.os.Bundle

import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult

import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.lantera.amimobilemodule.basics_common.commons.extensions.tryLockSafe
import com.lantera.amimobilemodule.basics_common.commons.extensions.unlockSafe
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlaybackState
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Playlist
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Quality
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.RepeatMode
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Track
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.getCurrentIndex
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.toMediaItems
import com.lantera.amimobilemodule.tool_audioplayer.service.IAudioPlayer
import com.lantera.amimobilemodule.tool_audioplayer.service.notification.SpsMediaNotificationActions

import android.util.Log

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.sync.Mutex

/**
 * Media3 APIs marked unstable are used throughout, so the whole class opts in.
 */
@OptIn(UnstableApi::class)
internal class AudioPlayer : IAudioPlayer {

    // Dependencies
    private var exoPlayer : ExoPlayer? = null
    private var mediaSession: MediaSession? = null
    /**
     * Used as an "initialized" flag rather than for suspension: init runs its body only when
     * tryLockSafe succeeds, and stop runs only while the mutex is locked, releasing it with
     * unlockSafe at the end.
     */
    private var initializationMutex = Mutex()

    /**
     * Written together with quality in setPlaylist and cleared together in clearPlaylist;
     * getCurrentTrack, getCurrentSource, both listeners and the session's duration override read
     * it.
     */
    private var playlist : Playlist? = null
    private var quality : Quality? = null
    private var listener: IAudioPlayer.Listener? = null

    /**
     * Both listeners are kept in fields so that stop can detach exactly the instances that were
     * attached.
     */
    private var exoPlayerListener: Player.Listener? = null
    private var exoPlayerAnalyticsListener: AnalyticsListener? = null

    /**
     * A second call while already initialized fails the lock and returns at once, so the first
     * listener and player are kept.
     */
    override fun init(context: Context, listener: IAudioPlayer.Listener) {
        if (initializationMutex.tryLockSafe()) {
            this.listener = listener
            exoPlayer = factoryExoPlayer(context).apply {
                // Built inside apply so that the session wraps this newly built player, and before
                // the listeners are attached.
                mediaSession = factoryMediaSession(context, this)
                Log.i("AudioPlayer", "Player --> init")

                // Pauses playback when audio output becomes noisy, for example when headphones are
                // unplugged; the true passed to setAudioAttributes lets ExoPlayer handle audio
                // focus itself.
                setHandleAudioBecomingNoisy(true)
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(C.USAGE_MEDIA)
                        .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                        .build(),
                    true
                )

                attachPlayerListener(this)
                attachAnalyticsListener(this)
            }
        }
    }

    override fun play() {
        // After a player error or a session-side stop the player sits in STATE_IDLE and will not
        // load media until prepare is called, so play prepares it first.
        if (exoPlayer?.playbackState == Player.STATE_IDLE) exoPlayer?.prepare()
        exoPlayer?.play()
    }

    override fun pause() {
        exoPlayer?.pause()
    }

    override fun stop() {
        // Without a prior init, or on a second call, the mutex is unlocked and nothing happens.
        if (initializationMutex.isLocked) {
            // The player listener is removed before stop, clear and release, so the teardown does
            // not fire state or play/pause callbacks into IAudioPlayer.Listener. The analytics
            // listener is removed after stop, so a tracking session still open is closed and reported.
            exoPlayerListener?.let { exoPlayer?.removeListener(it) }
            exoPlayerListener = null

            exoPlayer?.stop()

            exoPlayerAnalyticsListener?.let { exoPlayer?.removeAnalyticsListener(it) }
            exoPlayerAnalyticsListener = null
            // Runs after both listeners are detached, so clearing the media items reaches neither
            // the track callbacks nor the analytics session, and before release, while the player
            // still exists.
            clearPlaylist()
            exoPlayer?.release()

            mediaSession?.release()
            mediaSession = null

            // From here on every delegating method becomes a no-op and the getters return their
            // fallbacks.
            exoPlayer = null
            Log.i("AudioPlayer", "Player --> stop")

            initializationMutex.unlockSafe()
        }
    }

    override fun setTrack(index: Int) {
        // Jumps to the start (default position) of the item at index in the current media item
        // list.
        exoPlayer?.seekToDefaultPosition(index)
    }

    override fun seek(millis: Long) {
        exoPlayer?.seekTo(millis)
    }

    override fun setPlaylist(playlist: Playlist, quality: Quality) {
        // C.TIME_UNSET starts the chosen item at its default position. If init has not run, no
        // items are loaded, yet the playlist and quality below are still stored.
        exoPlayer?.setMediaItems(playlist.toMediaItems(quality), playlist.getCurrentIndex(), C.TIME_UNSET)
        this.playlist = playlist
        this.quality = quality
        Log.i("AudioPlayer", "Playlist --> set")
    }

    override fun getCurrentTrackMillis(): Long {
        // Falls back to 0 before init or after stop; the duration below can also be C.TIME_UNSET
        // (negative) while the player has no known duration.
        return exoPlayer?.currentPosition ?: 0L
    }

    override fun getCurrentTrackDuration(): Long {
        return exoPlayer?.duration ?: 0L
    }

    override fun getCurrentTrackIndex(): Int {
        return exoPlayer?.currentMediaItemIndex ?: 0
    }

    override fun getCurrentTrack(): Track? {
        // getOrNull turns an index outside the stored tracks into null, for example index 0 from
        // the fallback when the playlist is empty.
        return playlist?.tracks?.getOrNull(getCurrentTrackIndex())
    }

    override fun getCurrentSource(): String? {
        return playlist?.source
    }

    override fun getCurrentPlaylist(): Playlist? {
        return playlist
    }

    override fun clearPlaylist() {
        playlist = null
        quality = null
        exoPlayer?.clearMediaItems()
    }

    override fun next() {
        exoPlayer?.seekToNextMediaItem()
    }

    override fun previous() {
        // Unlike next, seekToPrevious in Media3 restarts the current item when playback is already
        // past the early part of it, instead of always moving to the previous item.
        exoPlayer?.seekToPrevious()
    }

    override fun setShuffleEnabled(isEnabled: Boolean) {
        exoPlayer?.shuffleModeEnabled = isEnabled
    }

    override fun setRepeatMode(repeatMode: RepeatMode) {
        // Maps each RepeatMode value onto its Media3 constant; the when is exhaustive, so a new
        // RepeatMode value will not compile until it is mapped here.
        exoPlayer?.repeatMode = when (repeatMode) {
            RepeatMode.OFF -> Player.REPEAT_MODE_OFF
            RepeatMode.REPEAT_ONE -> Player.REPEAT_MODE_ONE
            RepeatMode.REPEAT_ALL -> Player.REPEAT_MODE_ALL
        }
    }

    override fun getMediaSession(): MediaSession? {
        return mediaSession
    }

    override fun getPlayer(): Player? {
        return exoPlayer
    }

    private fun factoryExoPlayer(context: Context): ExoPlayer {
        return ExoPlayer.Builder(context).apply {
            // Wrapped by DefaultDataSource below, so HTTP(S) URIs go through this factory and
            // other URI schemes such as local files use the default handlers.
            val httpDataSourceFactory = DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true) // Manage track picked from HTTP and HTTPS
            setMediaSourceFactory(
                SpsDefaultMediaSourceFactory(context)
                .setDataSourceFactory(DefaultDataSource.Factory(context, httpDataSourceFactory)))
        }.build()
    }

    private fun attachPlayerListener(player: ExoPlayer) {
        exoPlayerListener = object : Player.Listener {

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    // No idle state is reported, so IDLE (for example right after an error)
                    // reaches the listener as Buffering.
                    Player.STATE_IDLE -> {
                        listener?.onPlaybackStateChanged(PlaybackState.Buffering)
                    }
                    Player.STATE_BUFFERING -> {
                        Log.d("AudioPlayer", "Track --> buffering")
                        listener?.onPlaybackStateChanged(PlaybackState.Buffering)
                    }
                    Player.STATE_READY -> {
                        Log.d("AudioPlayer", "Track --> ready")
                        listener?.onPlaybackStateChanged(PlaybackState.Ready)
                    }
                    // With REPEAT_MODE_ONE or REPEAT_MODE_ALL the player does not reach
                    // STATE_ENDED, so onPlaylistEnd fires only when repeat is off.
                    Player.STATE_ENDED -> {
                        Log.d("AudioPlayer", "Playlist --> end")
                        listener?.onPlaylistEnd()
                    }
                }
            }

            override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                super.onPositionDiscontinuity(oldPosition, newPosition, reason)
                // Fires for every discontinuity reason, including automatic moves to the next
                // item, not only for explicit seeks.
                listener?.onSeek(newPosition.positionMs)
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                // Follows the requested play state, not actual audio output, so onPlay is sent
                // even while the player is still buffering.
                if (playWhenReady) listener?.onPlay() else listener?.onPause()
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                listener?.onError(error)
                // An error leaves the player in IDLE; prepare reloads the current item with the
                // same play-when-ready value, so playback resumes without another play call.
                player.prepare()

                val source = getCurrentSource()
                val title = getCurrentTrack()?.title
                // runCatching absorbs the exception getMediaItemAt throws when the index is
                // outside the timeline, leaving url null for the log.
                val url = runCatching { player.getMediaItemAt(getCurrentTrackIndex()).playbackProperties?.uri  }.getOrNull()
                val errorCode = error.errorCode

                Log.e("AudioPlayer", "Track --> error - source: $source - title: $title - errorCode: $errorCode")
                Log.d("AudioPlayer", "Track --> error - source: $source - title: $title - errorCode: $errorCode - url: $url")
            }

            override fun onTracksChanged(tracks: Tracks) {
                super.onTracksChanged(tracks)
                if (playlist == null) return // Nothing to report without a playlist
                val trackIndex = getCurrentTrackIndex()

                listener?.onTrackChanged(trackIndex)

                val title = getCurrentTrack()?.title
                val url = runCatching { player.getMediaItemAt(trackIndex).playbackProperties?.uri }.getOrNull()

                Log.i("AudioPlayer", "Track --> #$trackIndex - title: $title")
                Log.d("AudioPlayer", "Track --> #$trackIndex - title: $title - url: $url")

                // Unknown durations are C.TIME_UNSET, which is negative, so a track with no
                // duration known yet reports none here.
                if (player.duration >= 0) {
                    Log.i("AudioPlayer", "Track --> duration: ${player.duration}")
                    listener?.onDurationChanged(player.duration)
                }
            }
        }
        player.addListener(exoPlayerListener!!)
    }

    private fun attachAnalyticsListener(player: ExoPlayer) {
        exoPlayerAnalyticsListener = object : AnalyticsListener {

            // 0 means no tracking session is open; any other value is the wall-clock start of the
            // current session.
            private var time: Long = 0
            private var track: Track? = null
            private var source: String? = null

            override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
                super.onIsPlayingChanged(eventTime, isPlaying)
                // Without a playlist or source nothing is started or stopped. stop keeps this
                // working by detaching the listener only after exoPlayer.stop, which sends
                // isPlaying false while the playlist is still set.
                val currentTrack = getCurrentTrack() ?: return
                val currentSource = getCurrentSource() ?: return

                if (isPlaying) {
                    Log.i("AudioPlayer", "Player --> play")
                    startTracking(currentTrack, currentSource)
                } else {
                    Log.i("AudioPlayer", "Player --> pause")
                    if (time != 0L) stopTracking()
                }
            }

            override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
                super.onTracksChanged(eventTime, tracks)
                val currentTrack = getCurrentTrack() ?: return
                val currentSource = getCurrentSource() ?: return

                // Track change while playing
                if (time != 0L && track?.id != null && currentTrack.id != track?.id) {
                    stopTracking()
                    startTracking(currentTrack, currentSource)
                }
            }

            fun startTracking(track: Track, source: String) {
                // Wall-clock time, so the measured duration also includes any change made to the
                // device clock during playback.
                time = System.currentTimeMillis()
                this.track = track
                this.source = source
            }

            fun stopTracking() {
                val duration = System.currentTimeMillis() - time
                val source = this.source
                val track = this.track

                // toSeconds truncates, so 2999 ms is reported as 2 s. The fields are reset even
                // when nothing is reported.
                if (source != null && track != null) listener?.onPlaybackTimeAnalytics(source, track, TimeUnit.MILLISECONDS.toSeconds(duration))

                time = 0
                this.track = null
                this.source = null
            }
        }
        player.addAnalyticsListener(exoPlayerAnalyticsListener!!)
    }

    private fun factoryMediaSession(context: Context, player: Player): MediaSession {
        // Session controllers such as the notification see this wrapper, while
        // getCurrentTrackDuration and the listeners still read the unwrapped ExoPlayer.
        return MediaSession.Builder(context, object : ForwardingPlayer(player) {
            override fun getDuration(): Long {
                // Callback to indicate the live stream as live in notification panel
                return if (playlist?.isLiveStream == true) {
                    C.TIME_UNSET
                } else {
                    super.getDuration()
                }
            }

            override fun stop() {
                // Only stops issued through the session go through this override and report
                // onStop; IAudioPlayer.stop calls the ExoPlayer directly and bypasses it.
                super.stop()
                listener?.onStop()
            }
        })
                .attachCustomActions() // Override to manage custom actions flow
                .build()
    }

    private fun MediaSession.Builder.attachCustomActions(): MediaSession.Builder {
        // Places the close button in the session's custom layout, which the media notification can
        // show.
        this.setCustomLayout(ImmutableList.of(SpsMediaNotificationActions.CLOSE.commandButton))
        this.setCallback(object : MediaSession.Callback {
            override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {
                // Override this connection result to add custom empty bundle args from 'SpsMediaNotificationActions.CLOSE.customAction'
                val sessionCommands = MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS.buildUpon()
                    .add(SessionCommand(SpsMediaNotificationActions.CLOSE.customAction, Bundle.EMPTY))
                    .build()
                // Every connecting controller is accepted, with the default player commands and
                // the extended set of session commands.
                return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                    .setAvailableSessionCommands(sessionCommands)
                    .build()
            }

            override fun onCustomCommand(session: MediaSession, controller: MediaSession.ControllerInfo, customCommand: SessionCommand, args: Bundle): ListenableFuture<SessionResult> {
                return when (customCommand.customAction) {
                    SpsMediaNotificationActions.CLOSE.customAction -> {
                        // Callback to close player by tap on notification close button
                        listener?.onStop()
                        // The player is not stopped here; the listener is only notified, and
                        // success is returned at once.
                        Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
                    } else -> {
                        // Any other custom action falls back to MediaSession.Callback's default
                        // handling.
                        super.onCustomCommand(session, controller, customCommand, args)
                    }
                }
            }
        })
        // Returns the same builder so that it chains between the constructor and build in
        // factoryMediaSession.
        return this
    }
}
