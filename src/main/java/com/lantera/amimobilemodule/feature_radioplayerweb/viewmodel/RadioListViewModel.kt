/*
 * Builds the radio station list shown on screen: a favourites section under a labelled header,
 * followed by all stations for the locale, sorted by name and grouped under letter headers. init
 * starts a collector on the IO dispatcher that reruns whenever the favourites flow or the "RP_03"
 * label emits. Each run rebuilds the whole list and publishes it on the main thread through
 * stations, and sets letters. updateFavoriteStation writes a new favourites list to the
 * repository, which emits again and triggers a rebuild. Exceptions in the collector go to
 * errorHandler's coroutine exception handler.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import org.koin.java.KoinJavaComponent

import com.lantera.amimobilemodule.arch_sub_module_structure.utils.SpsLocaleManager
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.RadioPlayerRepository
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.IRadioListModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.RadioListHeaderModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.RadioListModelView
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_languagemanagement.common.alphabetic_index.getIndexApi24
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.LoadingEventHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

class RadioListViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Injected through Koin on first access.
     */
    private val radioPlayerRepository: RadioPlayerRepository by KoinJavaComponent.inject<RadioPlayerRepository>(RadioPlayerRepository::class.java)

    private val _stations = MutableLiveData<List<IRadioListModelView>>()
    /**
     * Stays null until the first rebuild loads stations, then every later rebuild reuses it
     * without loading again.
     */
    private var stationsForLocale: List<Station>? = null
    /**
     * Header labels of the non-empty buckets in display order, replaced as a whole on each rebuild
     * and empty before the first one.
     */
    var letters: List<String> = emptyList()
        private set

    private var errorHandler = ErrorEventHandler()
    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow

    private val loadingHandler = LoadingEventHandler()
    val loadingLiveData: LiveData<Boolean> = loadingHandler.loadingLiveData

    val stations: LiveData<List<IRadioListModelView>>
        get() = _stations

    /**
     * isReorderRequired only decides whether the favourites header shows its edit control.
     */
    fun init(isReorderRequired: Boolean) {
        viewModelScope.launch(Dispatchers.IO + errorHandler.coroutineExceptionHandler) {
            combine(
                radioPlayerRepository.favoriteStationsStateFlow,
                LabelManager.getLabelFlow("RP_03")
            ) { favoriteStations, freeForYouLabel ->
                Pair(favoriteStations, freeForYouLabel)
            }.collect { (favoriteStations, freeForYouLabel) ->
                val favoriteModelViews = ArrayList<IRadioListModelView>()
                // Local list that shadows the property and is assigned to it once every bucket is
                // built.
                val letters = ArrayList<String>()
                for (favoriteStation in favoriteStations) {
                    // Favourites keep the order of the repository's list.
                    favoriteModelViews.add(RadioListModelView(isFavorite = true, favoriteStation))
                }
                // The loading brace wraps only the first load, because later runs take the cached
                // list.
                val radioStations =
                    stationsForLocale ?: loadingHandler.loadingBrace {
                        radioPlayerRepository.stationsForLocaleFlow.first().also {
                            stationsForLocale = it
                        }
                    }
                val alphabeticIndex = getIndexApi24(SpsLocaleManager.getLocale())
                val sortedRadioStations = ArrayList<Station>()

                // Sorting with the index's own collator makes the name order agree with how
                // getBucketIndex places the names.
                sortedRadioStations.addAll(radioStations.sortedWith(StationNameComparator(alphabeticIndex.collator)))

                // Group stations by the label of their alphabetic index bucket
                val namesMap =
                    sortedRadioStations.groupBy { name ->
                        alphabeticIndex
                            .getBucketIndex(name.name ?: "")
                            .let { alphabeticIndex.toList().getOrNull(it)?.label }
                            ?: alphabeticIndex.underflowLabel
                    }.withDefault { emptyList() }

                // Every label from the index is kept in index order; withDefault gives labels with
                // no stations an empty list.
                val radioBuckets =
                    alphabeticIndex.getBucketLabels().distinct()
                        .associateWith { label -> namesMap.getValue(label) }

                // Drops empty buckets so no header appears without stations under it.
                val occupiedRadioBuckets = radioBuckets.filter { (_, names) -> names.isNotEmpty() }

                val headerAndList = ArrayList<IRadioListModelView>()
                occupiedRadioBuckets.forEach { (key, value) ->
                    val header = RadioListHeaderModelView(key)
                    letters.add(header.header)
                    headerAndList.add(header)
                    value.forEach { item ->
                        headerAndList.add(
                            RadioListModelView(favoriteStations.contains(item), item)
                        )
                    }
                }
                this@RadioListViewModel.letters = letters
                // The header is added only when there are favourites; showEdit needs reordering
                // enabled and at least two favourites, so one favourite gives false.
                if (favoriteModelViews.isNotEmpty()) {
                    favoriteModelViews.add(
                        0,
                        RadioListHeaderModelView(
                            freeForYouLabel,
                            showTitle = true,
                            showEdit = isReorderRequired && favoriteModelViews.size > 1
                        )
                    )
                }
                // LiveData.value must be set on the main thread.
                withContext(Dispatchers.Main) {
                    _stations.value = favoriteModelViews + headerAndList
                }
            }
        }
    }

    fun getHeaderPosition(header: String): Int {
        // Returns -1 before anything is published or when no header matches; the index also counts
        // the favourites rows.
        return stations.value?.indexOfFirst { (it as? RadioListHeaderModelView)?.header == header }
            ?: -1
    }

    /**
     * Returns false and leaves favourites unchanged when the repository refuses; removal drops
     * every entry equal to the station, while adding appends it at the end.
     */
    fun updateFavoriteStation(item: RadioListModelView): Boolean {
        if (item.isFavorite) {
            if (radioPlayerRepository.canRemoveStationFromFavorite()) {
                radioPlayerRepository.setFavoriteStations(
                    radioPlayerRepository.favoriteStationsStateFlow.value.filter {
                        it != item.station
                    }
                )
                return true
            } else {
                return false
            }
        } else {
            if (radioPlayerRepository.canAddStationToFavorite()) {
                radioPlayerRepository.setFavoriteStations(
                    radioPlayerRepository.favoriteStationsStateFlow.value +
                        item.station
                )
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Delegates to the same repository check that updateFavoriteStation uses before removing.
     */
    fun canRemoveStation(): Boolean {
        return radioPlayerRepository.canRemoveStationFromFavorite()
    }
}
