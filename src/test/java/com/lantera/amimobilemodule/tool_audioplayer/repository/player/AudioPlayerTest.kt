package com.lantera.amimobilemodule.tool_audioplayer.repository.player

import android.os.Looper
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlaybackState
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Playlist
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Quality
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Track
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Url
import com.lantera.amimobilemodule.tool_audioplayer.service.IAudioPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {

    @Test
    fun stoppingWhilePlayingReportsTheListeningTime() {
        val reported = mutableListOf<String>()
        val listener = object : IAudioPlayer.Listener {
            override fun onPlaylistEnd() {}
            override fun onTrackChanged(index: Int) {}
            override fun onDurationChanged(duration: Long) {}
            override fun onSeek(newPosition: Long) {}
            override fun onError(throwable: Throwable?) {}
            override fun onPlay() {}
            override fun onPause() {}
            override fun onStop() {}
            override fun onPlaybackStateChanged(playbackState: PlaybackState) {}
            override fun onPlaybackTimeAnalytics(source: String, track: Track, playbackTimeInSeconds: Long) {
                reported.add("$source/${track.id}")
            }
        }
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "a.wav").apply { writeBytes(silentWav(seconds = 30)) }
        val player = AudioPlayer()
        player.init(context, listener)
        val track = Track("a", "a", null, null, listOf(Url(file.toURI().toString(), Quality.HIGH, "audio/wav")))
        player.setPlaylist(Playlist(listOf(track), "music", "album", isLiveStream = false, isControlsEnabled = true), Quality.HIGH)
        player.play()
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 20_000
        while (player.getPlayer()?.isPlaying != true && System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        assertTrue(player.getPlayer()!!.isPlaying)

        player.stop()
        looper.idle()

        assertEquals(listOf("music/a"), reported)
    }

    private fun silentWav(seconds: Int): ByteArray {
        val rate = 8000
        val data = rate * 2 * seconds
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + data); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(rate); putInt(rate * 2)
            putShort(2); putShort(16)
            put("data".toByteArray()); putInt(data)
        }.array()
    }
}
