package com.lantera.amimobilemodule.feature_radiotuner.repository.network

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager
import com.lantera.amimobilemodule.feature_radiotuner.model.LogoStation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The list of station logos: downloaded from the module's storage and kept in the preferences;
 * the kept copy is used when the download fails, and an empty list when there is none.
 */
class RadioTunerStationInfoNetworkResources(
    private val context: Context,
    private val networkProvider: RadioTunerNetworkProvider,
    private val client: OkHttpClient = OkHttpClient(),
) {
    private val gson = Gson()

    suspend fun getValueFromPreferencesOrFallback(): List<LogoStation> = withContext(Dispatchers.IO) {
        val preferences = SharedPreferenceManager.getCommon(context)
        val downloaded = runCatching {
            client.newCall(Request.Builder().url(networkProvider.stationInfoUrl).build()).execute().use { response ->
                if (response.isSuccessful) response.body?.string() else null
            }
        }.getOrNull()?.takeIf { parse(it) != null }
        if (downloaded != null) preferences.edit { putString(KEY, downloaded) }
        (downloaded ?: preferences.getString(KEY, null))?.let { parse(it) } ?: emptyList()
    }

    private fun parse(json: String): List<LogoStation>? = runCatching {
        gson.fromJson<List<LogoStation>>(json, object : TypeToken<List<LogoStation>>() {}.type)
    }.getOrNull()

    private companion object {
        const val KEY = "radio_station_info"
    }
}
