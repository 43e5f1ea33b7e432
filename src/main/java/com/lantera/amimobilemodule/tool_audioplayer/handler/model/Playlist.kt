/*
 * Holds an ordered list of tracks plus source, tag and playback flags, with hand-written equality
 * and hashing that compare the tracks element by element.
 */
package com.lantera.amimobilemodule.tool_audioplayer.handler.model

data class Playlist (
    val tracks: List<Track>,
    val source: String,
    val tag: String,
    val isLiveStream: Boolean,
    val isControlsEnabled: Boolean,
    val isShuffleEnabled: Boolean = false,
    val repeatMode: RepeatMode = RepeatMode.OFF
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Playlist

        if (tracks.size != other.tracks.size) return false
        // Compares tracks pairwise in list order, so the same tracks in a different order make two
        // playlists unequal.
        if (!(tracks.toTypedArray() contentDeepEquals (other.tracks.toTypedArray()))) return false
        if (source != other.source) return false
        if (tag != other.tag) return false
        if (isLiveStream != other.isLiveStream) return false
        if (isControlsEnabled != other.isControlsEnabled) return false
        if (repeatMode != other.repeatMode) return false
        if (isShuffleEnabled != other.isShuffleEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes every field that equals compares, folded with the usual 31 multiplier, so equal
        // playlists get equal hashes as long as each Track's hashCode agrees with its equals.
        var result = tracks.toTypedArray().contentHashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + isLiveStream.hashCode()
        result = 31 * result + isControlsEnabled.hashCode()
        result = 31 * result + repeatMode.hashCode()
        result = 31 * result + isShuffleEnabled.hashCode()
        return result
    }
}
