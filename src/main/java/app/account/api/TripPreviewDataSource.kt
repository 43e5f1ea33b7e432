/*
 * Loads an account's trip previews page by page from the repository, over a two-year window that
 * ends shortly before each request. Each page's cursor comes from the last trip of the page before
 * it. loadInitial and loadAfter each raise their own loading flag and then run loadPage in this
 * source's coroutine scope. Results go to the paging callback, and a VolleyError goes to the error
 * LiveData. The factory publishes each new source so observers can follow the latest one's flags.
 */
package app.account.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.model.offroadpages.ORPTripPreview
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TripPreviewDataSource(
    private val tripService: VehicleRepository,
    private val accountId: String,
    private val locale: String,
    timeoutDispatcher: CoroutineDispatcher
) : PageKeyedDataSource<String, ORPTripPreview>() {

    /**
     * With a SupervisorJob, one failed page launch does not cancel the other launches in this
     * scope.
     */
    val scope = CoroutineScope(SupervisorJob() + timeoutDispatcher)
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading

    private val _appendLoading = MutableLiveData<Boolean>()
    val appendLoading: LiveData<Boolean>
        get() = _appendLoading

    private val _error = MutableLiveData<VolleyError>()
    val error: LiveData<VolleyError>
        get() = _error

    private fun loadPage(cursor: String?, pageSize: Int, callback: suspend (String?, List<ORPTripPreview>) -> Unit) = scope.launch {
        try {

            // The window ends 30,000 ms before now and is recomputed for every page, so it slides
            // forward between pages.
            val endTime = System.currentTimeMillis() - 30000
            // 730 days before endTime
            val startTime = endTime - 63072000000L

            val tripsResult = tripService
                .getAllTrips(accountId, locale, startTime, endTime, pageSize, cursor, StringDecryptor.decrypt("", ""))

            // The next key is the last trip's segmentId. An empty page gives null, which tells
            // paging there is nothing more to load.
            callback(tripsResult.lastOrNull()?.segmentId, tripsResult)
        } catch (error: VolleyError) {
            _error.postValue(error)
        } finally {
            // Both flags are cleared here whether the load succeeds, throws or is cancelled.
            _loading.postValue(false)
            _appendLoading.postValue(false)
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, ORPTripPreview>
    ) {
        _loading.postValue(true)
        // The previous key is null because backward paging does nothing.
        loadPage(null, params.requestedLoadSize) { next, data ->
            callback.onResult(data, null, next)
        }
    }

    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<String, ORPTripPreview>
    ) {
        // Paging backwards is not supported
    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, ORPTripPreview>
    ) {
        _appendLoading.postValue(true)
        loadPage(params.key, params.requestedLoadSize) { next, data ->
            callback.onResult(data, next)
        }
    }

    override fun invalidate() {
        // Cancelling stops in-flight loads so an invalidated source cannot deliver late results.
        // This scope cannot launch new work afterwards.
        scope.cancel()
        super.invalidate()
    }

    class TripPreviewSourceFactory(
        val accountId: String,
        val locale: String,
        private val tripService: VehicleRepository,
        private val timeoutDispatcher: CoroutineDispatcher
    ) : DataSource.Factory<String, ORPTripPreview>() {
        private val _source = MutableLiveData<TripPreviewDataSource>()
        val source: LiveData<TripPreviewDataSource>
            get() = _source

        override fun create(): TripPreviewDataSource {
            val next = TripPreviewDataSource(tripService, accountId, locale, timeoutDispatcher)
            // postValue lets observers receive the source even when create runs off the main
            // thread.
            _source.postValue(next)
            return next
        }
    }

}
