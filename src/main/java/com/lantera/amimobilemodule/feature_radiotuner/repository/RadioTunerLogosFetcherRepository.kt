/*
 * Resolves logo URLs for radio tuner stations by matching each station's sid against a station
 * lookup built for the device's current country. getRadioStationsLogoFlow reads the country ISO
 * and gets a cached lookup plus acceptable MCC codes from getLogoStationLookupState. It then maps
 * each station through fetchRadioStationLogo, which searches FM stations by hex sid and frequency
 * and DAB stations by hex sid alone. The cached Triple of country, MCC codes and lookup is shared
 * state guarded by a mutex and rebuilt whenever the country differs from the cached one. Without a
 * known country, every station gets a null logo.
 */
package com.lantera.amimobilemodule.feature_radiotuner.repository

import android.content.Context
import org.koin.java.KoinJavaComponent
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.parallelMap
import com.lantera.amimobilemodule.feature_radiotuner.model.LogoStationLookup
import com.lantera.amimobilemodule.feature_radiotuner.model.LogoUrl
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerBand
import com.lantera.amimobilemodule.feature_radiotuner.model.RadioTunerStation
import com.lantera.amimobilemodule.feature_radiotuner.model.StationMccInfo
import com.lantera.amimobilemodule.feature_radiotuner.repository.network.RadioTunerNetworkProvider
import com.lantera.amimobilemodule.feature_radiotuner.repository.network.RadioTunerStationInfoNetworkResources
import com.lantera.amimobilemodule.feature_radiotuner.utils.getMhz
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.location.LocationRepository
import kotlin.coroutines.CoroutineContext
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class RadioTunerLogosFetcherRepository(private val defaultDispatcher: CoroutineContext = Dispatchers.IO) : IRadioTunerLogosRepository {

    private val context: Context by KoinJavaComponent.inject<Context>(Context::class.java)
    private val locationRepository: LocationRepository by KoinJavaComponent.inject<LocationRepository>(LocationRepository::class.java)
    private val radioTunerNetworkProvider: RadioTunerNetworkProvider by KoinJavaComponent.inject<RadioTunerNetworkProvider>(RadioTunerNetworkProvider::class.java)
    private val radioTunerStationInfoNetworkResources: RadioTunerStationInfoNetworkResources by KoinJavaComponent.inject<RadioTunerStationInfoNetworkResources>(RadioTunerStationInfoNetworkResources::class.java)

    /**
     * Holds the last built lookup keyed by its country ISO; null means nothing is cached yet or a
     * rebuild is under way.
     */
    private val logoStationLookupFlow = MutableStateFlow<Triple<String, Iterable<String>, LogoStationLookup>?>(null)
    /**
     * Serializes lookup builds, so concurrent collectors for the same country reuse one result
     * instead of each reading the asset and preferences.
     */
    private val lookupMutex = Mutex()

    override fun getRadioStationLogoFlow(station: RadioTunerStation): Flow<Pair<RadioTunerStation, LogoUrl>> {
        // The list passed in has exactly one station, so each emitted list has one pair and
        // first() does not throw.
        return getRadioStationsLogoFlow(listOf(station)).map { it.first() }
    }

    /**
     * Each collection emits exactly one list, whether or not the country is known.
     */
    override fun getRadioStationsLogoFlow(stationsList: List<RadioTunerStation>): Flow<List<Pair<RadioTunerStation, LogoUrl>>> = flow {
        val currentCountryIso = locationRepository.currentCountryIso
        if (currentCountryIso != null){
            val (_, possibleMccCodes, logoStationLookup) = getLogoStationLookupState(currentCountryIso)
            // Stations are resolved independently; one without a match gets LogoUrl(null) rather
            // than being dropped.
            val stationsWithLogo = stationsList.parallelMap { station -> fetchRadioStationLogo(logoStationLookup, possibleMccCodes, station) }
            emit(stationsWithLogo)
        }else{
            emit(stationsList.parallelMap { station -> station to LogoUrl(null) })
        }
    }

    private fun fetchRadioStationLogo(logoStationLookup: LogoStationLookup?, acceptableMccList: Iterable<String>, station: RadioTunerStation): Pair<RadioTunerStation, LogoUrl> {
        val matchingStationLogo = findMatchingStationLogo(logoStationLookup, acceptableMccList, station)
        // Only a found logo id is turned into a URL by the network provider; otherwise the URL
        // stays null.
        val logoUrl: String? = matchingStationLogo?.let { radioTunerNetworkProvider.getLogoUrl(it) }
        return station to LogoUrl(logoUrl)
    }

    private fun findMatchingStationLogo(logoStationLookup: LogoStationLookup?, acceptableMccList: Iterable<String>, station: RadioTunerStation): Long? {
        // Yields null when the station has no sid, the lookup is null, or the band is neither FM
        // nor DAB.
        return station.sid?.let { sid ->
            if (logoStationLookup != null) when (station.band) {
                RadioTunerBand.FM -> findLogoForFMStation(logoStationLookup, acceptableMccList, station)
                RadioTunerBand.DAB -> findLogoForDABStation(logoStationLookup, acceptableMccList, station)
                else -> null
            } else null
        }
    }

    private fun findLogoForFMStation(logoStationLookup: LogoStationLookup, acceptableMccList: Iterable<String>, station: RadioTunerStation): Long? {
        val sid = station.sid ?: return null
        // MCC codes are tried in the set's insertion order, so the country's own code comes before
        // its linked codes, and the first hit wins.
        for (mcc in acceptableMccList) {
            // The sid is passed as lowercase hex, e.g. sid 54211 becomes "d3c3", together with the
            // frequency converted by getMhz.
            logoStationLookup.findStationLogoForFmpi(mcc, sid.toString(16), station.frequency.getMhz())?.let { return it }
        }
        return null
    }

    private fun findLogoForDABStation(logoStationLookup: LogoStationLookup, acceptableMccList: Iterable<String>, station: RadioTunerStation): Long? {
        val sid = station.sid ?: return null
        for (mcc in acceptableMccList) {
            // DAB matching ignores frequency and uses only the MCC and the hex sid.
            logoStationLookup.findStationLogoForDabsid(mcc, sid.toString(16))?.let { return it }
        }
        return null
    }

    // The lookup is cached per country and rebuilt only when the country changes
    private suspend fun getLogoStationLookupState(countryIso: String): Triple<String, Iterable<String>, LogoStationLookup> =
        withContext(defaultDispatcher + NonCancellable) {
            lookupMutex.withLock {
                val logoStationLookup = logoStationLookupFlow.value
                // Cache hit: the same country reuses the existing lookup without touching the
                // asset or preferences.
                if (logoStationLookup != null && logoStationLookup.first == countryIso) {
                    return@withContext logoStationLookup
                }
                // Cleared first, so if the rebuild throws, no lookup for the previous country
                // stays cached.
                logoStationLookupFlow.value = null
                // An unmatched country or an unreadable asset gives an empty MCC list; the lookup
                // is still built and cached, but the search loops then have no code to try.
                val possibleMccCodes = getPossibleMccList(countryIso)

                val logoStations = radioTunerStationInfoNetworkResources.getValueFromPreferencesOrFallback()

                val lookup = LogoStationLookup.init(possibleMccCodes, logoStations)
                return@withContext Triple(countryIso, possibleMccCodes, lookup)
                    .also { logoStationLookupFlow.value = it }
            }
        }

    private suspend fun getPossibleMccList(currentCountryCode: String?): Iterable<String> {
        if (currentCountryCode == null) return emptyList()
        val mccInfoList = fetchMccInfo() ?: return emptyList()
        val possibleMcc = mutableSetOf<String>()
        // Matches by case-insensitive prefix, e.g. "de" matches an iso of "DE" or "DEU"; only the
        // first matching entry is used.
        val mccCurrentCountry = mccInfoList.firstOrNull { it.iso?.startsWith(currentCountryCode, ignoreCase = true) == true }
        if (mccCurrentCountry != null) {
            possibleMcc.add(mccCurrentCountry.mcc)
            possibleMcc.addAll(mccCurrentCountry.linkedMcc)
        }
        return possibleMcc
    }

    /**
     * A missing asset or malformed JSON is caught and turned into null, as is a null result from
     * fromJson.
     */
    private suspend fun fetchMccInfo(): List<StationMccInfo>? = runCatching {
        withContext(Dispatchers.IO) {
            val inputStream = context.assets.open("mcc_info.json")
            val contentJson = inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            // The Moshi instance is built on every call, with the reflection-based Kotlin adapter
            // factory added last.
            val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
            val adapter = moshi.adapter<List<StationMccInfo>>(
                Types.newParameterizedType(List::class.java, StationMccInfo::class.java)
            )
            adapter.fromJson(contentJson)
        }
    }.getOrNull()
}
