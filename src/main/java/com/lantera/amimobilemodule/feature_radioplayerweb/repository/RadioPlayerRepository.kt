package com.lantera.amimobilemodule.feature_radioplayerweb.repository

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import com.lantera.amimobilemodule.repository.network.utils.NetworkUtils
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.location.LocationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The web radio directory of the phone's country, read from the module's storage, and the
 * user's favourite stations (at most [MAX_FAVORITES]), kept in the module's preferences.
 */
class RadioPlayerRepository(
    context: Context,
    private val locationRepository: LocationRepository,
    private val client: OkHttpClient = OkHttpClient(),
) {
    private val preferences = SharedPreferenceManager.getCommon(context)
    private val gson = Gson()
    private val stationListType = object : TypeToken<List<Station>>() {}.type
    private val favorites = MutableStateFlow(loadFavorites())

    val favoriteStationsStateFlow: StateFlow<List<Station>>
        get() = favorites

    /** One list per collection; empty when the directory can't be read. */
    val stationsForLocaleFlow: Flow<List<Station>>
        get() = flow {
            val country = (locationRepository.currentCountryIso ?: "all").lowercase()
            val url = NetworkUtils.bucketCommonUrl + "radio/stations_$country.json"
            val json = runCatching {
                client.newCall(Request.Builder().url(url).build()).execute().use { if (it.isSuccessful) it.body?.string() else null }
            }.getOrNull()
            emit(json?.let { runCatching { gson.fromJson<List<Station>>(it, stationListType) }.getOrNull() } ?: emptyList())
        }.flowOn(Dispatchers.IO)

    fun canAddStationToFavorite(): Boolean = favorites.value.size < MAX_FAVORITES

    fun canRemoveStationFromFavorite(): Boolean = favorites.value.isNotEmpty()

    fun setFavoriteStations(stations: List<Station>) {
        preferences.edit().putString(KEY, gson.toJson(stations)).apply()
        favorites.value = stations.toList()
    }

    private fun loadFavorites(): List<Station> =
        preferences.getString(KEY, null)?.let { runCatching { gson.fromJson<List<Station>>(it, stationListType) }.getOrNull() }
            ?: emptyList()

    companion object {
        const val MAX_FAVORITES = 10
        private const val KEY = "web_radio_favorites"
    }
}
