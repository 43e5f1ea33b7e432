package com.lantera.amimobilemodule.tool_audioplayer

import com.lantera.amimobilemodule.tool_audioplayer.handler.AudioPlayerHandler
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Playlist
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Quality
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.RepeatMode
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Track
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Url
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioPlayerHandlerTest {

    private fun track(id: String) = Track(id, "title $id", null, null, listOf(Url("http://127.0.0.1/$id.mp3", Quality.LOW, null)))

    private fun playlist() = Playlist(listOf(track("a"), track("b"), track("c")), "radio", "tag", isLiveStream = false, isControlsEnabled = true)

    @Test
    fun playlistKeepsOneCurrentTrackPerSourceAndTag() {
        val handler = AudioPlayerHandler()
        handler.setPlaylist(playlist())
        assertEquals("a", handler.getPlayListOfSource("radio")!!.tracks.single { it.isCurrent }.id)

        handler.setCurrentTrack(2, "radio")
        handler.toggleRepeat("radio")
        val stored = handler.getPlayListOfSource("radio")!!
        assertEquals("c", stored.tracks.single { it.isCurrent }.id)
        assertEquals(RepeatMode.REPEAT_ONE, stored.repeatMode)
        assertNull(handler.getPlayListOfSource("radio", tag = "other"))

        handler.clearPlaylist("radio")
        assertNull(handler.getPlayListOfSource("radio"))
    }

    @Test
    fun aPlaylistJustSetGivesItsCurrentTrackAndNextMovesOn() {
        val handler = AudioPlayerHandler()
        handler.setPlaylist(playlist())
        assertEquals("a", handler.getCurrentTrack()?.id)
        handler.next()
        assertEquals("b", handler.getCurrentTrack()?.id)
    }

    @Test
    fun previousWithNoTracksLeavesThePlaylistAlone() {
        val handler = AudioPlayerHandler()
        handler.previous()
        handler.setPlaylist(Playlist(emptyList(), "radio", "tag", isLiveStream = false, isControlsEnabled = true))
        handler.previous()
        assertEquals(emptyList<Track>(), handler.getPlayListOfSource("radio")!!.tracks)
    }
}
