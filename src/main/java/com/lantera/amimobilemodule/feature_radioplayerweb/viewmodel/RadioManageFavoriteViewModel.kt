/*
 * Builds the favourites management list and exposes it as LiveData. The init block combines the
 * repository's favourite stations with the search text, and each emission filters the locale's
 * stations by name. It then sorts them with the locale's alphabetic index collator, groups them
 * into index buckets, and flattens the groups into header and station rows. The locale station
 * list is loaded once, on the first emission, and cached for later ones. updateFavoriteStation
 * writes a new favourites list to the repository, which makes the combine emit again and rebuild
 * the rows.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import org.koin.java.KoinJavaComponent
import com.lantera.amimobilemodule.arch_sub_module_structure.utils.SpsLocaleManager
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.RadioPlayerRepository
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.IRadioListModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.RadioListHeaderModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.RadioListModelView
import com.lantera.amimobilemodule.tool_languagemanagement.common.alphabetic_index.getIndexApi24
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.LoadingEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

class RadioManageFavoriteViewModel(application: Application) : AndroidViewModel(application) {

    private val radioPlayerRepository: RadioPlayerRepository by KoinJavaComponent.inject<RadioPlayerRepository>(RadioPlayerRepository::class.java)

    private lateinit var errorHandler: ErrorEventHandler
    /**
     * errorHandler is assigned here, before init runs, because property initializers run in order
     * and init reads its coroutineExceptionHandler.
     */
    val errorSharedFlow = ErrorEventHandler().also { errorHandler = it }.errorSharedFlow
    private val loadingHandler = LoadingEventHandler()
    val loadingLiveData = loadingHandler.loadingLiveData

    /**
     * Null until the first emission loads it; after that it is reused and never reloaded.
     */
    private var stationsForLocale: List<Station>? = null

    private val _stations = MutableLiveData<List<IRadioListModelView>>()
    val stations: LiveData<List<IRadioListModelView>> by this::_stations

    /**
     * The initial empty string matches every station whose name is not null, and keeps section
     * headers visible.
     */
    val searchMutableStateFlow = MutableStateFlow("")

    init {
        // Any exception in this collector goes to errorSharedFlow instead of crashing.
        viewModelScope.launch(Dispatchers.IO + errorHandler.coroutineExceptionHandler) {
            // Emits again whenever the favourites or the search text change, so each change
            // rebuilds the whole list.
            combine(radioPlayerRepository.favoriteStationsStateFlow, searchMutableStateFlow, ::Pair)
                .collect { (favoriteStations, searchValue) ->
                    val stationsForLocale =
                        stationsForLocale ?: loadingHandler.loadingBrace {
                            // Only this first load is wrapped in the loading indicator; later
                            // emissions use the cached list.
                            radioPlayerRepository.stationsForLocaleFlow.first()
                                .also { stationsForLocale = it }
                        }
                    //Search keyword
                    val searchStations = stationsForLocale.filter {
                        it.name?.contains(searchValue, ignoreCase = true).safe()
                    }
                    val index = getIndexApi24(SpsLocaleManager.getLocale())
                    val collator = index.collator
                    // Null names sort as empty strings, using the same collator the index uses for
                    // buckets.
                    val stationsSorted = searchStations.sortedWith { station1, station2 ->
                        collator.compare(station1.name.orEmpty(), station2.name.orEmpty())
                    }
                    // store all stations on their alphabetical group (index)
                    val sortedOnIndexedCollations: MutableMap<String, MutableList<Station>> =
                        mutableMapOf()
                    for (station in stationsSorted) {
                        val bucketIndex = index.getBucketIndex(station.name.orEmpty())
                        // If the bucket index falls outside the bucket list, the station is
                        // grouped under the underflow label.
                        val collationKey =
                            index.toList().getOrNull(bucketIndex)
                                ?.label ?: index.underflowLabel
                        sortedOnIndexedCollations.getOrPut(collationKey) { mutableListOf() }
                            .add(station)
                    }

                    // bucketLabels sets the section order, distinct drops repeated labels, and
                    // labels with no stations are removed.
                    val indexedCollationsWithSongs = index.bucketLabels.distinct().associateWith {
                        sortedOnIndexedCollations[it] ?: emptyList()
                    }.filterNot { it.value.isEmpty() }

                    // flatten the groups into a list containing the section headers and the stations
                    val items = mutableListOf<IRadioListModelView>()
                    indexedCollationsWithSongs.forEach { (key, sectionSongs) ->
                        if (searchValue.isEmpty()) {
                            items.add(RadioListHeaderModelView(key))
                        }
                        sectionSongs.forEach {
                            items.add(
                                RadioListModelView(
                                    favoriteStations.contains(
                                        it
                                    ), it
                                )
                            )
                        }
                    }
                    // During a search a single blank header leads the results, and only if any
                    // station matched.
                    if (searchValue.isNotEmpty() && items.isNotEmpty()) {
                        items.add(0, RadioListHeaderModelView(""))
                    }
                    // LiveData.value must be set on the main thread.
                    withContext(Dispatchers.Main) { _stations.value = items }
                }
        }
    }

    /** add or remove station in favorite */
    fun updateFavoriteStation(item: RadioListModelView): Boolean {
        // Returns false and changes nothing when the repository refuses the change; otherwise it
        // writes the new list and returns true.
        return if (item.isFavorite) {
            if (!radioPlayerRepository.canRemoveStationFromFavorite()) return false
            // Removes every entry equal to this station.
            radioPlayerRepository.setFavoriteStations(radioPlayerRepository.favoriteStationsStateFlow.value.filterNot { it == item.station })
            true
        } else {
            if (!radioPlayerRepository.canAddStationToFavorite()) return false
            // Appends the station without checking whether it is already present.
            radioPlayerRepository.setFavoriteStations(radioPlayerRepository.favoriteStationsStateFlow.value + item.station)
            true
        }
    }

    /**
     * Uses the same repository check as the removal branch above.
     */
    fun canRemoveStation() = radioPlayerRepository.canRemoveStationFromFavorite()
}
