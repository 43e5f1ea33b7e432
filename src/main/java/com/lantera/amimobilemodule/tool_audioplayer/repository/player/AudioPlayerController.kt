/*
 * Runs an AudioPlayer inside AudioPlayerService and keeps it in step with the state flows of
 * AudioPlayerHandler. init creates the player with a listener that sends player events back into
 * the handler. It then starts four coroutines: playlist, quality and play state sync; seek, next
 * and previous actions; a position ticker; and pausing during phone calls. destroy stops the
 * player, handler and service, cancels those coroutines and releases the mutex, so a later init
 * can build everything again.
 */
package com.lantera.amimobilemodule.tool_audioplayer.repository.player

import android.content.Context
import androidx.media3.session.MediaSession
import android.util.Log
import org.koin.java.KoinJavaComponent
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.tickerFlow
import com.lantera.amimobilemodule.basics_common.commons.extensions.tryLockSafe
import com.lantera.amimobilemodule.basics_common.commons.extensions.unlockSafe
import com.lantera.amimobilemodule.basics_common.commons.utils.PhoneUtils
import com.lantera.amimobilemodule.tool_audioplayer.handler.AudioPlayerHandler
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlaybackState
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlayerAction
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlayerState
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Playlist
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Quality
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Track
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.getCurrentIndex
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.isEmpty
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.toMediaItems
import com.lantera.amimobilemodule.tool_audioplayer.repository.AudioPlayerRepository
import com.lantera.amimobilemodule.tool_audioplayer.repository.model.AudioAnalyticsInfo
import com.lantera.amimobilemodule.tool_audioplayer.service.AudioPlayerService
import com.lantera.amimobilemodule.tool_audioplayer.service.IAudioPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

internal class AudioPlayerController {

    /**
     * SupervisorJob keeps one failing observer from cancelling the others; destroy cancels only
     * the children, so the scope can be reused by a later init.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Serves as the initialized flag rather than as a suspending lock: it is held from a
     * successful init until destroy, and destroy checks isLocked.
     */
    private var initializationMutex = Mutex()
    private val audioPlayerHandler: AudioPlayerHandler by KoinJavaComponent.inject<AudioPlayerHandler>(AudioPlayerHandler::class.java)
    private val audioPlayerRepository: AudioPlayerRepository by KoinJavaComponent.inject<AudioPlayerRepository>(AudioPlayerRepository::class.java)
    private var audioPlayerService: AudioPlayerService? = null
    private var audioPlayer: AudioPlayer? = null
    /**
     * The playlist and quality last applied to the player, kept so the next emission can tell
     * whether the media items really changed.
     */
    private var currentPlaylist: Playlist? = null
    private var currentQuality: Quality? = null
    private var audioPlayerListener: IAudioPlayer.Listener? = null
    /**
     * Last error from the player, set in onError and cleared in onPlay; a non-null value stops the
     * resume loop after a call.
     */
    private var playBackError: Throwable? = null

    /**
     * Returns the media session only from the call that initializes; a call made while already
     * initialized returns null.
     */
    fun init(context: Context): MediaSession? {
        var mediaSession: MediaSession? = null
        if (initializationMutex.tryLockSafe()) {
            Log.i("AudioPlayerController", "init")
            // A context that is not an AudioPlayerService makes this cast throw
            // ClassCastException.
            audioPlayerService = context as AudioPlayerService
            audioPlayer = AudioPlayer().also { it.init(context, factoryListener()) }
            observePlayList()
            observePlayerActions()
            observePlayerState()
            observeCallState(context)
            mediaSession = audioPlayer?.getMediaSession()
        }
        return mediaSession
    }

    private fun observePlayList() {
        scope.launch {
            // The middle flow switches to the quality flow of the new playlist's source each time
            // the playlist changes, and uses Quality.HIGH while the playlist is null;
            // distinctUntilChanged drops repeated identical triples.
            combine(
                audioPlayerHandler.playListStateFlow,
                audioPlayerHandler.playListStateFlow.flatMapLatest { it?.let { audioPlayerRepository.getAudioPlayerQualityFlow(it.source) } ?: flowOf(Quality.HIGH) },
                audioPlayerHandler.getPlayerStateFlow()
            ) { playlist, quality, playerState -> Triple(playlist, quality, playerState) }.distinctUntilChanged()
                .collect { (playlist, quality, playerState) ->
                    if (playlist == null || playlist.isEmpty) {
                        // This cancels the collecting coroutine itself through cancelChildren, so
                        // later emissions are not handled until init runs again.
                        destroy()
                    } else {
                        // Items are built with their quality, so a quality change alone rebuilds
                        // the playlist: the same tracks with HIGH before and LOW now give
                        // different items and call setPlaylist.
                        if (playlist.toMediaItems(quality) != currentPlaylist?.toMediaItems(currentQuality)) {
                            audioPlayer?.setPlaylist(playlist, quality)
                        } else if (playlist.isLiveStream || playlist.getCurrentIndex() != audioPlayer?.getCurrentTrackIndex()) {
                            // Same items: only move to the selected track when it changed (or always for live streams)
                            audioPlayer?.setTrack(playlist.getCurrentIndex())
                        }
                        // Shuffle and repeat are reapplied on every emission, even when neither
                        // the items nor the track changed.
                        audioPlayer?.setShuffleEnabled(playlist.isShuffleEnabled)
                        audioPlayer?.setRepeatMode(playlist.repeatMode)
                        // Stored only after applying, so the next comparison runs against what the
                        // player now holds.
                        currentPlaylist = playlist
                        currentQuality = quality
                        when (playerState) {
                            is PlayerState.Pause -> audioPlayer?.pause()
                            is PlayerState.Play -> audioPlayer?.play()
                            is PlayerState.Stop -> destroy()
                        }
                    }
                }
        }
    }

    private fun observePlayerActions() {
        scope.launch {
            // Actions are collected only after the first Ready state; filtered-out states do not
            // reach flatMapLatest, so each later Ready restarts the action subscription.
            audioPlayerHandler.getPlaybackStateFlow().filter { it == PlaybackState.Ready }.flatMapLatest { audioPlayerHandler.getPlayerActionFlow() }.collect {
                when (it) {
                    is PlayerAction.Seek -> audioPlayer?.seek(it.millis)
                    is PlayerAction.Next -> audioPlayer?.next()
                    is PlayerAction.Previous -> audioPlayer?.previous()
                }
            }
        }
    }

    private fun observePlayerState() {
        scope.launch {
            audioPlayerHandler.getPlayerStateFlow().flatMapLatest {
                if (it == PlayerState.Play) {
                    // While the state is Play, the current position is pushed into the handler's
                    // timeline every 100 ms; flatMapLatest cancels this ticker when the state
                    // changes.
                    tickerFlow(100L).map { audioPlayer?.getCurrentTrackMillis()?.let { audioPlayerHandler.setPlayerTimelineCurrent(it) } }
                } else {
                    emptyFlow()
                }
            }.collect()
        }
    }

    // Pauses playback while a call is in progress and resumes it once the call is over
    private fun observeCallState(context: Context) {
        scope.launch {
            // Shared across call-state changes, so only a pause made by this observer is undone
            // when the call ends.
            var didPause = false
            PhoneUtils.isCallInProgressFlow(context.applicationContext).flatMapLatest {
                if (it) {
                    // While a call is in progress, every switch to Play is at once turned back
                    // into a pause.
                    audioPlayerHandler.getPlayerStateFlow().onEach {
                        if (it == PlayerState.Play) {
                            audioPlayerHandler.pause()
                            didPause = true
                        }
                    }
                } else {
                    if (didPause) {
                        didPause = false
                        audioPlayer?.getMediaSession()?.player?.let {
                            // Calls play every 500 ms until the player is playing, an error
                            // arrives, or the coroutine is cancelled; the loop suspends the
                            // transform before it returns emptyFlow.
                            while (isActive && !it.isPlaying && playBackError == null) {
                                it.play()
                                delay(500)
                            }
                        }
                    }
                    emptyFlow()
                }
            }.collect()
        }
    }

    /**
     * Turns player callbacks into handler updates, and also keeps the listener in
     * audioPlayerListener.
     */
    private fun factoryListener(): IAudioPlayer.Listener = object : IAudioPlayer.Listener {
        override fun onPlaylistEnd() {
            // At the end of the playlist, playback pauses and the timeline goes back to zero.
            audioPlayerHandler.pause()
            audioPlayerHandler.setPlaybackSeek(0L)
        }

        override fun onTrackChanged(index: Int) {
            audioPlayerHandler.setCurrentTrack(index)
        }

        override fun onDurationChanged(duration: Long) {
            audioPlayerHandler.setPlayerTimelineDuration(duration)
        }

        override fun onSeek(newPosition: Long) {
            audioPlayerHandler.setPlayerTimelineCurrent(newPosition)
        }

        override fun onError(throwable: Throwable?) {
            audioPlayerHandler.pause()
            playBackError = throwable
        }

        override fun onPlay() {
            playBackError = null
            audioPlayerHandler.play()
        }

        override fun onPause() {
            audioPlayerHandler.pause()
        }

        override fun onStop() {
            // Launched so that destroy runs on the Main dispatcher of the scope.
            scope.launch { destroy() }
        }

        override fun onPlaybackStateChanged(playbackState: PlaybackState) {
            audioPlayerHandler.setPlaybackState(playbackState)
        }

        override fun onPlaybackTimeAnalytics(source: String, track: Track, playbackTimeInSeconds: Long) {
            // Each analytics report becomes one AudioAnalyticsInfo from the source, the track id
            // and the seconds played.
            audioPlayerRepository.sendAudioAnalyticsInfo(AudioAnalyticsInfo(source, track.id, playbackTimeInSeconds))
        }
    }.also { audioPlayerListener = it }

    /**
     * Does nothing unless initialized, so a second call or a call before init has no effect.
     */
    fun destroy() {
        if (initializationMutex.isLocked) {
            Log.i("AudioPlayerController", "destroy")
            audioPlayer?.stop()
            audioPlayer = null
            audioPlayerHandler.stop()
            audioPlayerService?.stopSelf()
            audioPlayerService = null
            playBackError = null
            currentPlaylist = null
            currentQuality = null
            // This also cancels the coroutine that may be running destroy, but the remaining line
            // is not a suspension point, so the unlock still runs.
            scope.coroutineContext.cancelChildren()
            initializationMutex.unlockSafe()
        }
    }
}
