package com.lantera.amimobilemodule.tool_audioplayer

import android.os.Bundle
import android.os.Looper
import androidx.media3.session.MediaSession
import com.lantera.amimobilemodule.entrypoint.SmartphoneStation
import com.lantera.amimobilemodule.tool_audioplayer.handler.AudioPlayerHandler
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Playlist
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Quality
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Track
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Url
import com.lantera.amimobilemodule.tool_audioplayer.service.AudioPlayerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioPlayerServiceTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theServicePlayerLoadsTheHandlersPlaylistAndStopsWithIt() {
        SmartphoneStation.registerDependencies(RuntimeEnvironment.getApplication())
        val handler = KoinJavaComponent.get<AudioPlayerHandler>(AudioPlayerHandler::class.java)
        val tracks = listOf("a", "b").map { Track(it, it, null, null, listOf(Url("file:///sdcard/$it.mp3", Quality.HIGH, "audio/mpeg"))) }
        handler.setPlaylist(Playlist(tracks, "music", "album", isLiveStream = false, isControlsEnabled = true))
        // play() asks for the service; the host then creates it.
        handler.play("music", userTriggered = true)
        val controller = Robolectric.buildService(AudioPlayerService::class.java).create()
        val service = controller.get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        assertTrue(AudioPlayerService.isRunning())

        val player = service.onGetSession(MediaSession.ControllerInfo.createTestOnlyControllerInfo(
            service.packageName, 0, 0, 0, 0, false, Bundle.EMPTY))!!.player
        assertEquals(2, player.mediaItemCount)
        assertEquals("a", player.getMediaItemAt(0).mediaId)

        handler.stop()
        looper.idle()
        controller.destroy()
        assertFalse(AudioPlayerService.isRunning())
    }
}
