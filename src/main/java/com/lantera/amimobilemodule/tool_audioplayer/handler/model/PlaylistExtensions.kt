/*
 * Adapts a Playlist for the Media3 player: each track becomes a MediaItem carrying metadata and
 * notification extras, and helpers locate the track flagged as current.
 */
package com.lantera.amimobilemodule.tool_audioplayer.handler.model

import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.UnstableApi
import com.lantera.amimobilemodule.tool_audioplayer.service.notification.SpsMediaNotificationProvider

/**
 * Chooses each track's URL in fallback order: the requested quality (LOW when null), then the
 * first URL, then an empty LOW URL, so a track with no URLs still yields an item.
 */
@OptIn(UnstableApi::class)
 fun Playlist.toMediaItems(quality: Quality?): List<MediaItem> =
    tracks.map { track ->
        val url =
            track.urls.firstOrNull { it.quality == (quality ?: Quality.LOW) }
                ?: track.urls.firstOrNull()
                ?: Url("", Quality.LOW, null)
        MediaItem.Builder()
            .setMediaId(track.id)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setArtist(track.artist)
                    .setTitle(track.title)
                    .setArtworkUri(runCatching {
                        // Any exception while parsing the icon leaves the artwork unset instead of
                        // failing the whole conversion.
                        track.icon?.let { Uri.parse(it) }
                    }.getOrNull())
                    .setExtras(
                        SpsMediaNotificationProvider.getNotificationBundle(
                            isLiveStream = isLiveStream,
                            isControlsEnabled =  isControlsEnabled
                        )
                    )
                    .build()
            )
            .setUri(url.url)
            .apply {
                url.mimeType?.let { setMimeType(it) }
            }
            .build()
    }

val Playlist.isEmpty: Boolean
    get() = tracks.isEmpty()

/**
 * Returns 0 when no track is flagged current or the list is empty, because indexOfFirst's -1 is
 * raised to 0.
 */
fun Playlist.getCurrentIndex(): Int {
    return tracks.indexOfFirst { it.isCurrent }
        .coerceAtLeast(0)
}

fun Playlist.getCurrentTrack() = tracks.find { it.isCurrent }
