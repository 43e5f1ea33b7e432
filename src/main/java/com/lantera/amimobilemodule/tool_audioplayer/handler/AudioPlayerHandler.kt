/*
 * Keeps audio playback state for several sources, each keyed by a source string, and exposes it as
 * flows. Per-source maps hold playlists, positions and durations, and the current-source flow
 * picks which entry the derived StateFlows report. Player state and playback state are single
 * shared values that apply to whichever source is current. Play and pause requests marked as
 * user-triggered are also queued in a one-slot channel that getPlayerEvents turns into
 * PlayerEvents. Next and previous go to a one-slot action channel while AudioPlayerService runs;
 * otherwise the handler moves the current track itself. Track, repeat and shuffle changes do
 * nothing until setPlaylist has stored a playlist for that source.
 */
package com.lantera.amimobilemodule.tool_audioplayer.handler

import android.content.Context

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import android.util.Log

import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ILocalPlayerHandler
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.PlayerEvents
import com.lantera.amimobilemodule.basics_common.commons.extensions.subListSafe
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlaybackState
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlayerAction
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlayerState
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Playlist
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.RepeatMode
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Track
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.getCurrentTrack
import com.lantera.amimobilemodule.tool_audioplayer.service.AudioPlayerService

import org.koin.java.KoinJavaComponent

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

internal class AudioPlayerHandler : ILocalPlayerHandler {

    /**
     * One player state for all sources; the per-source views in getPlayerStateOfSource report Stop
     * for any source that is not selected.
     */
    private val playerStateFlow = MutableStateFlow<PlayerState>(PlayerState.Stop)
    /**
     * One slot with DROP_OLDEST means trySend never fails for lack of space; with no collector,
     * only the latest user-triggered state is kept.
     */
    private val userPlayerStateFlow = Channel<PlayerState>(1, BufferOverflow.DROP_OLDEST)

    private val playbackStateFlow = MutableStateFlow<PlaybackState>(PlaybackState.Buffering)
    /**
     * Same one-slot rule as the user state channel: several Next or Seek requests sent before the
     * service collects them collapse into the last one.
     */
    private val playerAction = Channel<PlayerAction>(1, BufferOverflow.DROP_OLDEST)

    /**
     * Stays null until play gets a source or setPlaylist runs; while it is null, the derived flows
     * read 0 or null, and setters called without a source do nothing.
     */
    private val currentSourceStateFlow = MutableStateFlow<String?>(null)

    // Per-source values, narrowed to the currently selected source
    private val allPlayerTimelineCurrentFlow = MutableStateFlow<Map<String, Long>>(emptyMap())
    /**
     * Example: map {"a" to 5000}, current source "a" gives 5000; current "b" or null gives 0.
     * Lazily started in the process scope, so it runs from the first subscriber on and its value
     * is 0 before that.
     */
    private val playerTimelineCurrentFlow: StateFlow<Long> =
        combine(allPlayerTimelineCurrentFlow, currentSourceStateFlow) { timelineCurrent, player ->
            player?.let { timelineCurrent[it] } ?: 0L
        }.stateIn(
            scope = ProcessLifecycleOwner.get().lifecycleScope,
            started = SharingStarted.Lazily,
            initialValue = 0L,
        )

    private val allPlayerTimelineDurationFlow = MutableStateFlow<Map<String, Long>>(emptyMap())
    private val playerTimelineDurationFlow: StateFlow<Long> =
        combine(allPlayerTimelineDurationFlow, currentSourceStateFlow) { timelineDuration, player ->
            player?.let { timelineDuration[it] } ?: 0L
        }.stateIn(
            scope = ProcessLifecycleOwner.get().lifecycleScope,
            started = SharingStarted.Lazily,
            initialValue = 0L,
        )

    private val allPlaylistsStateFlow = MutableStateFlow<Map<String, Playlist>>(emptyMap())
    private val playlistStateFlow: StateFlow<Playlist?> =
        combine(allPlaylistsStateFlow, currentSourceStateFlow) { playlists, player ->
            player?.let { playlists[it] }
        }.stateIn(
            scope = ProcessLifecycleOwner.get().lifecycleScope,
            started = SharingStarted.Lazily,
            initialValue = null,
        )

    /**
     * Calls the service start first; if that throws, the failure is only logged and the state
     * still becomes Play.
     */
    fun play(source: String? = null, userTriggered: Boolean = false) {
        try {
            AudioPlayerService.start(KoinJavaComponent.get(Context::class.java))
        } catch (cause: Throwable) {
            Log.e("AudioPlayerHandler", "Couldn't start AudioPlayerService")
        }
        // Stop is emitted before the source changes so that a collector that sees it treats the
        // old source as stopped before the new one plays.
        if (source != null && currentSourceStateFlow.value != source) {
            playerStateFlow.tryEmit(PlayerState.Stop)
            currentSourceStateFlow.value = source
        }
        // Compared before the Play emit below, so a user event is queued only on a real change
        // from Pause or Stop.
        if (userTriggered && playerStateFlow.value != PlayerState.Play) {
            userPlayerStateFlow.trySend(PlayerState.Play)
        }
        playerStateFlow.tryEmit(PlayerState.Play)
    }

    fun pause(userTriggered: Boolean = false) {
        if (userTriggered && playerStateFlow.value != PlayerState.Pause) {
            userPlayerStateFlow.trySend(PlayerState.Pause)
        }
        playerStateFlow.tryEmit(PlayerState.Pause)
    }

    /**
     * Resets the shared playback state and the current source's position; the stored duration is
     * cleared only when clearPlaylist is true.
     */
    fun stop(clearPlaylist: Boolean = false) {
        playerStateFlow.tryEmit(PlayerState.Stop)
        setPlaybackState(PlaybackState.Buffering)
        setPlayerTimelineCurrent(0)
        if (clearPlaylist) {
            clearPlaylist(currentSourceStateFlow.value)
        }
    }

    /**
     * Removes the playlist and sets its duration to 0, but leaves the stored position for that
     * source as it was.
     */
    fun clearPlaylist(source: String? = null) {
        val _source = source ?: currentSourceStateFlow.value
        if (_source != null) {
            allPlaylistsStateFlow.update {
                it.toMutableMap().apply {
                    remove(_source)
                }
            }
            setPlayerTimelineDuration(0, _source)
        }
    }

    fun getPlayerStateFlow(): Flow<PlayerState> {
        return playerStateFlow
    }

    /**
     * flatMapLatest switches whenever the selection or the playlists change: the shared state
     * comes through only while this source is selected and has a playlist matching the tag; in
     * every other case the flow emits Stop.
     */
    fun getPlayerStateOfSource(source: String, tag: String? = null): Flow<PlayerState> {
        return currentSourceStateFlow.flatMapLatest { selectedSource ->
            if (selectedSource == source) {
                getPlayListOfSourceFlow(source, tag).flatMapLatest { playlist ->
                    playlist?.let { playerStateFlow } ?: flowOf(PlayerState.Stop)
                }
            } else {
                flowOf(PlayerState.Stop)
            }
        }
    }

    val playListStateFlow: StateFlow<Playlist?> get() = playlistStateFlow

    /**
     * A null tag matches a playlist with any tag; a non-null tag must equal the playlist's tag.
     */
    fun getPlayListOfSource(source: String, tag: String? = null): Playlist? {
        return allPlaylistsStateFlow.value[source]?.takeIf { tag == null || tag == it.tag }
    }

    fun getPlayListOfSourceFlow(source: String, tag: String? = null): Flow<Playlist?> {
        return allPlaylistsStateFlow.map { playlists ->
            playlists[source]?.takeIf { tag == null || tag == it.tag }
        }
    }

    /**
     * Reads the current snapshot once; use getCurrentTrackOfSourceFlow to follow changes.
     */
    fun getCurrentTrack(): Track? {
        return currentSourceStateFlow.value?.let { allPlaylistsStateFlow.value[it] }?.getCurrentTrack()
    }

    fun getCurrentTrackOfSourceFlow(source: String, tag: String? = null): Flow<Track?> {
        return getPlayListOfSourceFlow(source, tag).map { playlist ->
            playlist?.getCurrentTrack()
        }
    }

    fun getPlaybackStateFlow(): Flow<PlaybackState> {
        return playbackStateFlow
    }

    /**
     * Same selection and tag rules as getPlayerStateOfSource, with Buffering as the value for
     * sources that are not selected.
     */
    fun getPlaybackStateOfSource(source: String, tag: String? = null): Flow<PlaybackState> {
        return currentSourceStateFlow.flatMapLatest { selectedSource ->
            if (selectedSource == source) {
                getPlayListOfSourceFlow(source, tag).flatMapLatest { playlist ->
                    playlist?.let { playbackStateFlow } ?: flowOf(PlaybackState.Buffering)
                }
            } else {
                flowOf(PlaybackState.Buffering)
            }
        }
    }

    fun getPlayerTimelineDurationFlow(): Flow<Long> {
        return playerTimelineDurationFlow
    }

    /**
     * Reads the map directly, so it reports this source's value whether or not it is selected,
     * unlike getPlayerTimelineDurationFlow.
     */
    fun getPlayerTimelineDurationOfSource(source: String): Flow<Long> {
        return allPlayerTimelineDurationFlow.map { it[source] ?: 0 }
    }

    fun getPlayerTimelineCurrentFlow(): Flow<Long> {
        return playerTimelineCurrentFlow
    }

    fun getPlayerTimelineCurrentOfSource(source: String): Flow<Long> {
        return allPlayerTimelineCurrentFlow.map { it[source] ?: 0 }
    }

    /**
     * Built on a channel, so each action goes to one collector only, even when several collect
     * this flow.
     */
    fun getPlayerActionFlow(): Flow<PlayerAction> {
        return playerAction.receiveAsFlow()
    }

    /**
     * An index outside the track list is ignored; the original source, possibly null, is passed on
     * and resolved again to the current source.
     */
    fun setCurrentTrack(index: Int, source: String? = null) {
        val _source = source ?: currentSourceStateFlow.value
        if (_source != null) {
            allPlaylistsStateFlow.value[_source]?.tracks?.getOrNull(index)?.let {
                setCurrentTrack(it, source)
            }
        }
    }

    /**
     * normalizePlaylist changes the isCurrent flags of the passed tracks in place before the
     * playlist is stored. A playlist with the same source is replaced, and its source becomes the
     * current one without changing the player state.
     */
    fun setPlaylist(playlist: Playlist) {
        playlist.normalizePlaylist()
        allPlaylistsStateFlow.update {
            it.toMutableMap().apply {
                put(playlist.source, playlist)
            }
        }
        currentSourceStateFlow.value = playlist.source
    }

    fun setPlaybackSeek(millis: Long) {
        playerAction.trySend(PlayerAction.Seek(millis))

    }

    /**
     * While the service runs it receives the request through the action channel; otherwise the
     * current track is moved here.
     */
    fun next() {
        if (AudioPlayerService.isRunning()) {
            playerAction.trySend(PlayerAction.Next)
        } else {
            performAction(PlayerAction.Next)
        }
    }

    fun previous() {
        if (AudioPlayerService.isRunning()) {
            playerAction.trySend(PlayerAction.Previous)
        } else {
            performAction(PlayerAction.Previous)
        }
    }

    fun setPlaybackState(playbackState: PlaybackState) {
        playbackStateFlow.tryEmit(playbackState)
    }

    fun setPlayerTimelineDuration(duration: Long, source: String? = null) {
        val _source = source ?: currentSourceStateFlow.value
        if (_source != null) {
            allPlayerTimelineDurationFlow.update {
                it.toMutableMap().apply {
                    put(_source, duration)
                }
            }
        }
    }

    fun setPlayerTimelineCurrent(current: Long, source: String? = null) {
        val _source = source ?: currentSourceStateFlow.value
        if (_source != null) {
            allPlayerTimelineCurrentFlow.update {
                it.toMutableMap().apply {
                    put(_source, current)
                }
            }
        }
    }

    /**
     * Cycles OFF, REPEAT_ONE, REPEAT_ALL and back to OFF.
     */
    fun toggleRepeat(source: String? = null) {
        val _source = source ?: currentSourceStateFlow.value
        if (_source != null) {
            allPlaylistsStateFlow.update { collection ->
                collection.toMutableMap().apply {
                    // update is inline, so this return leaves toggleRepeat entirely and writes
                    // nothing when the source has no playlist.
                    val playlist = get(_source) ?: return
                    val repeatMode = when (playlist.repeatMode) {
                        RepeatMode.OFF -> RepeatMode.REPEAT_ONE
                        RepeatMode.REPEAT_ONE -> RepeatMode.REPEAT_ALL
                        RepeatMode.REPEAT_ALL -> RepeatMode.OFF
                    }
                    put(_source, playlist.copy(repeatMode = repeatMode))
                }
            }
        }
    }

    /**
     * Builds a new map and playlist copy instead of changing the old ones, so update's
     * compare-and-set sees a different value and readers keep their old snapshot.
     */
    fun toggleShuffle(source: String? = null) {
        val _source = source ?: currentSourceStateFlow.value
        if (_source != null) {
            allPlaylistsStateFlow.update { collection ->
                collection.toMutableMap().apply {
                    val playlist = get(_source) ?: return
                    put(_source, playlist.copy(isShuffleEnabled = !playlist.isShuffleEnabled))
                }
            }
        }
    }

    /**
     * Same non-local return as toggleRepeat when the source has no playlist.
     */
    private fun setCurrentTrack(track: Track, source: String? = null) {
        val _source = source ?: currentSourceStateFlow.value
        if (_source != null) {
            allPlaylistsStateFlow.update { collection ->
                collection.toMutableMap().apply {
                    val playlist = get(_source) ?: return
                    // Works on the results of copy() so that the isCurrent changes below apply to
                    // the new list and not to the objects in the stored map.
                    val playlistTracks = playlist.tracks
                        .map { it.copy() }
                        .toMutableList()

                    // On an empty list the track is added as it is, without changing its isCurrent
                    // flag.
                    if (playlistTracks.isEmpty()) {
                        playlistTracks.add(track)
                    } else if (playlistTracks.contains(track)) {
                        playlistTracks.forEach {
                            it.isCurrent = (it == track)
                        }
                    } else {
                        // A track not in the list is appended at the end and made the only current
                        // one; the caller's object itself is changed.
                        playlistTracks.forEach { it.isCurrent = false }
                        track.isCurrent = true
                        playlistTracks.add(track)
                    }

                    put(_source, playlist.copy(tracks = playlistTracks))
                }
            }
        }
    }

    /**
     * Example with 3 tracks: current index 1 gives 2 for Next; at index 2, Next stays at min(3, 2)
     * = 2. With no track marked current, indexOfFirst gives -1, so both Next and Previous choose
     * index 0. Because source defaults to null, the current source is used.
     */
    private fun performAction(playerAction: PlayerAction, source: String? = null) {
        when (playerAction) {
            PlayerAction.Next, PlayerAction.Previous -> {
                val playlistTracks = currentSourceStateFlow.value
                    ?.let { allPlaylistsStateFlow.value[it] }?.tracks ?: emptyList()
                val newIndex = when (playerAction) {
                    PlayerAction.Next -> {
                        val currentIndex = playlistTracks.indexOfFirst { it.isCurrent }
                        minOf(currentIndex + 1, playlistTracks.size - 1)
                    }

                    PlayerAction.Previous -> {
                        val currentIndex = playlistTracks.indexOfFirst { it.isCurrent }
                        maxOf(currentIndex - 1, 0)
                    }

                    else -> {
                        return
                    }
                }
                // An out-of-range index comes only from an empty list.
                if (newIndex in playlistTracks.indices) {
                    setCurrentTrack(playlistTracks[newIndex], source)
                } else {
                    Log.d("AudioPlayerHandler", "$playerAction not valid: newIndex -> $newIndex")
                }
            }

            else -> {}
        }
    }

    // Keeps exactly one track marked as current: the first one if none is, otherwise the first marked one
    private fun Playlist.normalizePlaylist() {
        val tracks = this.tracks
        val currentTracks = tracks.filter {
            it.isCurrent
        }
        if (currentTracks.isEmpty()) {
            tracks.firstOrNull()?.isCurrent = true
        } else {
            // Example: flags [false, true, true] keep the second track current and clear the
            // third.
            currentTracks.subListSafe(1).forEach {
                it.isCurrent = false
            }
        }
    }

    /**
     * Only play and pause with userTriggered put values into this channel; because the when covers
     * every PlayerState, it has no else branch.
     */
    override fun getPlayerEvents(): Flow<PlayerEvents> {
        return userPlayerStateFlow.receiveAsFlow().map {
            when (it) {
                PlayerState.Play -> PlayerEvents.PLAY
                PlayerState.Pause -> PlayerEvents.PAUSE
                PlayerState.Stop -> PlayerEvents.STOP
            }
        }
    }

    /**
     * Acts only while playing, and as a non-user request, so no PlayerEvents entry is produced.
     */
    override fun pause() {
        if (playerStateFlow.value == PlayerState.Play) {
            pause(false)
        }
    }

    /**
     * Leaves the playlist in place and queues no user event; a source that is already stopped is
     * left alone.
     */
    override fun stop() {
        if (playerStateFlow.value != PlayerState.Stop) {
            stop(false)
        }
    }
}
