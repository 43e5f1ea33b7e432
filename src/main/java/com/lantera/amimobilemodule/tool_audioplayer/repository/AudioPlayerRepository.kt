package com.lantera.amimobilemodule.tool_audioplayer.repository

import android.content.Context
import android.util.Log
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Quality
import com.lantera.amimobilemodule.tool_audioplayer.repository.model.AudioAnalyticsInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The stream quality chosen per audio source, and the listening-time records. */
class AudioPlayerRepository(private val context: Context) {

    /** The quality stored for [source] ("audio_quality_<source>"); HIGH when none is stored. */
    fun getAudioPlayerQualityFlow(source: String): Flow<Quality> {
        val stored = SharedPreferenceManager.getCommon(context).getString("audio_quality_$source", null)
        return flowOf(Quality.values().firstOrNull { it.name == stored } ?: Quality.HIGH)
    }

    fun sendAudioAnalyticsInfo(info: AudioAnalyticsInfo) {
        Log.i("AudioPlayerRepository", "listened: $info")
    }
}
