package app.vehicle.viewmodel.offroad

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.paging.DataSource
import app.account.api.Result2
import app.account.api.TripPreviewDataSource
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.offroad.toTripsResponse
import app.vehicle.viewmodel.BaseViewModel
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.offroadpages.ORPTrip
import com.zaldetra.global.myuconnect.model.offroadpages.ORPTripPreview
import com.zaldetra.global.myuconnect.model.offroadpagesV2.trips.ORPV2TripDay
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The off-road pages of the selected vehicle: the trips (first API) that the user can select and
 * delete, the days of trips (second API), and the trip that the detail screens show.
 */
class OffRoadPagesViewModel(repository: VehicleRepository = FcaApplication.vehicleRepository()) :
    BaseViewModel(repository) {

    private val tripSourceFactory = TripPreviewDataSource.TripPreviewSourceFactory(
        session.accountId.orEmpty(), Locale.getDefault().toLanguageTag(), repository, Dispatchers.IO
    )
    private val tripList: LiveData<PagedList<ORPTripPreview>> =
        LivePagedListBuilder(tripSourceFactory, PAGE_SIZE).build()
    private val loading: LiveData<Boolean> = tripSourceFactory.source.switchMap { it.loading }
    private val appendLoading: LiveData<Boolean> = tripSourceFactory.source.switchMap { it.appendLoading }

    private val editing = MutableLiveData(false)
    private val selected = MutableLiveData<Set<String>>(emptySet())
    private val selectedTrips = mutableMapOf<String, String>()
    private val removeEnabled: LiveData<Boolean> = selected.map { it.isNotEmpty() }
    private val editEvent = MutableLiveData<ConsumableValue<Result2<Any>>>()
    private val tripData = MutableLiveData<ORPTrip>()

    private val daySourceFactory = TripDaySourceFactory()
    /** The days of off-road trips, newest first, a page at a time. */
    val tripDays: LiveData<PagedList<ORPV2TripDay>> = LivePagedListBuilder(daySourceFactory, PAGE_SIZE).build()
    /** True while the first page of days loads. */
    val isProgressVisible = MutableLiveData(false)
    /** True while a further page of days loads (the last row shows a loader). */
    val mapProgressVisibility = MutableLiveData(false)
    /** True when the list must be loaded again (a trip was changed or deleted). */
    val needsUpdate = MutableLiveData(false)

    fun trips(): LiveData<PagedList<ORPTripPreview>> = tripList
    fun isLoading(): LiveData<Boolean> = loading
    fun progress(): LiveData<Boolean> = appendLoading
    fun isEditing(): LiveData<Boolean> = editing
    fun isRemoveEnabled(): LiveData<Boolean> = removeEnabled
    fun selectedTripIds(): LiveData<Set<String>> = selected
    fun selectedCount(): Int = selected.value?.size ?: 0
    fun editResult(): LiveData<ConsumableValue<Result2<Any>>> = editEvent
    fun getTripData(): LiveData<ORPTrip> = tripData

    /** Starts or ends the selection of trips; ending it clears the selection. */
    fun toggleEditing() {
        val next = editing.value != true
        editing.value = next
        if (!next) {
            selectedTrips.clear()
            selected.value = emptySet()
        }
    }

    fun isTripSelected(segmentId: String, tripId: String): Boolean = selectedTrips[segmentId] == tripId

    /** Selects or unselects a trip's segment; at most [MAX_SELECTED] at a time. */
    fun setTripSelected(tripId: String, segmentId: String, isChecked: Boolean) {
        if (isChecked && selectedTrips.size < MAX_SELECTED) selectedTrips[segmentId] = tripId
        if (!isChecked) selectedTrips.remove(segmentId)
        selected.value = selectedTrips.keys.toSet()
    }

    /** Deletes the selected segments, trip by trip; the result is published once, then the lists reload. */
    fun deleteSession() {
        val byTrip = selectedTrips.entries.groupBy({ it.value }, { it.key })
        viewModelScope.launch {
            var result: Result2<Any> = Result2.Success(Unit)
            for ((tripId, segments) in byTrip) {
                val answer = repository.deleteOffRoadSegments(session.selectedVin(), tripId, segments)
                if (answer is Result2.Failure) result = answer
            }
            editEvent.value = ConsumableValue(result)
            if (result is Result2.Success) {
                editing.value = false
                selectedTrips.clear()
                selected.value = emptySet()
                tripList.value?.dataSource?.invalidate()
                needsUpdate.value = true
            }
        }
    }

    /** Loads the trip [tripId] with its segment [segmentId] for the detail screens. */
    fun loadTrip(tripId: String, segmentId: String) {
        viewModelScope.launch {
            try {
                tripData.value = repository.fetchOffRoadTrip(session.selectedVin(), tripId, segmentId)
            } catch (error: VolleyError) {
                editEvent.value = ConsumableValue(Result2.Failure(error))
            }
        }
    }

    fun onUpdateHandled() {
        needsUpdate.value = false
    }

    /** The days of trips (second API), a page after the other by offset. */
    private inner class TripDaySource : PageKeyedDataSource<Int, ORPV2TripDay>() {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        private fun load(offset: Int, size: Int, first: Boolean, done: (List<ORPV2TripDay>, Int?) -> Unit) {
            (if (first) isProgressVisible else mapProgressVisibility).postValue(true)
            scope.launch {
                try {
                    val page = toTripsResponse(repository.fetchOffRoadDays(session.selectedVin(), offset, size))
                    val next = offset + page.days.size
                    done(page.days, if (page.days.isEmpty() || next >= (page.totalRecords ?: next)) null else next)
                } catch (error: VolleyError) {
                    done(emptyList(), null)
                } finally {
                    (if (first) isProgressVisible else mapProgressVisibility).postValue(false)
                }
            }
        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ORPV2TripDay>) =
            load(0, params.requestedLoadSize, true) { days, next -> callback.onResult(days, null, next) }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ORPV2TripDay>) =
            load(params.key, params.requestedLoadSize, false) { days, next -> callback.onResult(days, next) }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ORPV2TripDay>) = Unit

        override fun invalidate() {
            scope.cancel()
            super.invalidate()
        }
    }

    private inner class TripDaySourceFactory : DataSource.Factory<Int, ORPV2TripDay>() {
        override fun create(): DataSource<Int, ORPV2TripDay> = TripDaySource()
    }

    companion object {
        private const val PAGE_SIZE = 10
        /** The list lets the user pick up to five trips. */
        const val MAX_SELECTED = 5
    }
}
