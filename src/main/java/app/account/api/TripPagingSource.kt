package app.account.api

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel

class TripPagingSource(
    private val repository: VehicleRepository,
    private val vin: String,
    private val profileId: String,
    private val startDate: Long,
    private val endDate: Long
) : PagingSource<Int, TripReportModel.TripReportV2Data>() {

    private val pageSize = 10

    // Keep track of the last trip of the previous page
    @Volatile private var lastTrip: TripReportModel.TripReportV2Data? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TripReportModel.TripReportV2Data> {
        val anchor = params.key ?: 0 // Starting page
        return try {
            val result = repository.fetchTrips(vin, profileId, startDate, endDate, anchor, pageSize) // Fetch one page of trips
            val trips = result.trips
            val sortedTrips = trips.sortTrips()

            // Keep the last trip of this page
            if (sortedTrips.isNotEmpty()) {
                lastTrip = sortedTrips[sortedTrips.lastIndex]
            }

            // Determine the next page key
            val nextKey = if ((trips?.size ?: 0) < pageSize) null else anchor + pageSize

            LoadResult.Page(
                data = sortedTrips,
                prevKey = if (anchor == 0) null else anchor - pageSize,
                nextKey = nextKey
            )
        } catch (e: VolleyError) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, TripReportModel.TripReportV2Data>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(pageSize) // Retry on the previous page
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(pageSize) // Or the next page
        }
    }

    companion object {
        /**
         * Sorts the given list of [TripReportModel.TripReportV2Data] objects by end time, newest first.
         *
         * @receiver [List<TripReportModel.TripReportV2Data>] The list of trip data to sort.
         * @return [MutableList<TripReportModel.TripReportV2Data>] The sorted list of trip data, empty if there is none.
         */
        private fun List<TripReportModel.TripReportV2Data>?.sortTrips(): MutableList<TripReportModel.TripReportV2Data> {
            return this?.sortedByDescending { it.endTime }?.toMutableList() ?: mutableListOf()
        }
    }
}
