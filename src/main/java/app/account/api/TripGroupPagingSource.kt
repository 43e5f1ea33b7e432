package app.account.api

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel
import com.zaldetra.global.myuconnect.model.tripreportV2.TripReportV2TripListItemGroup

import app.alerts.util.DateFormatter

import java.util.Calendar

class TripGroupPagingSource(
    private val repository: VehicleRepository,
    private val vin: String,
    private val profileId: String,
    private val groupByDay: Boolean = true,
    private val startDate: Long,
    private val endDate: Long
) : PagingSource<Int, TripReportV2TripListItemGroup>() {

    private val pageSize = 10

    // Keep track of the last group of the previous page,
    // so it can be compared with the next page to calculate group properties like
    // [TripReportV2TripListItemGroup.hasNext] and [TripReportV2TripListItemGroup.hasPrevious]
    @Volatile private var lastGroup: TripReportV2TripListItemGroup? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TripReportV2TripListItemGroup> {
        val anchor = params.key ?: 0 // Starting page
        return try {
            val result = repository.fetchTrips(vin, profileId, startDate, endDate, anchor, pageSize) // Fetch one page of trips
            val trips = result.trips
            var groups = groupTripsByDay(lastGroup, trips) // First group each trip by day
            linkGroups(lastGroup, groups) // Then compare each group with the next to link the 'hasNext' property between them

            // Keep the last one, so the next batch of retrieved groups can be compared with it
            if (groups.isNotEmpty()) {
                lastGroup = groups[groups.lastIndex]
            }

            // Determine the next page key
            val nextKey = if ((trips?.size ?: 0) < pageSize) null else anchor + pageSize

            // Display the current day if reached the first page of the list and grouping is requested
            if (anchor == 0 && groupByDay) {
                groups = ensureToday(groups) as MutableList<TripReportV2TripListItemGroup>
            }

            LoadResult.Page(
                data = groups,
                prevKey = if (anchor == 0) null else anchor - pageSize,
                nextKey = nextKey
            )
        } catch (e: VolleyError) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, TripReportV2TripListItemGroup>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(pageSize) // Retry on the previous page
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(pageSize) // Or the next page
        }
    }

    companion object {

        /**
         * Groups trips by day and returns a list of [TripReportV2TripListItemGroup] objects, each containing a list of trips for a specific day.
         *
         * @param currentGroup The last group of the previous page; it takes the trips of the first new group if both are for the same day.
         * @param trips The list of [TripReportModel.TripReportV2Data] objects to group.
         * @return A mutable list of [TripReportV2TripListItemGroup] objects, each containing a list of trips for a specific day.
         */
        private fun groupTripsByDay(
            currentGroup: TripReportV2TripListItemGroup?,
            trips: List<TripReportModel.TripReportV2Data>?
        ): MutableList<TripReportV2TripListItemGroup> {
            val calendar = Calendar.getInstance()
            val groups: MutableList<TripReportV2TripListItemGroup>? = trips?.groupBy {
                // Take the end time in the local timezone
                val time = DateFormatter.parse(it.localEndTime)?.time ?: it.endTime!!
                calendar.timeInMillis = time
                DateFormatter.setStartOfDay(calendar)
                calendar.timeInMillis // The start of that day is the group key
            }?.map {
                TripReportV2TripListItemGroup(it.key, it.value.toMutableList())
            }?.sortedByDescending { it.timestamp }
                ?.toMutableList()

            // Compare newest group with the latest available
            if (groups != null && currentGroup != null) {
                groups.firstOrNull()?.let { group ->
                    if (group.timestamp == currentGroup.timestamp) {
                        currentGroup.trips.addAll(group.trips)

                        // Remove record that was already existing in the stored group
                        groups.removeAt(0)
                    }
                }
            }
            return groups ?: mutableListOf()
        }

        // detect sequential dates and if two groups have sequential dates
        // then set "hasNext"...
        private fun linkGroups(current: TripReportV2TripListItemGroup?, next: List<TripReportV2TripListItemGroup>) {
            var currentGroup = current
            var nextGroup: TripReportV2TripListItemGroup? = next.firstOrNull()
            var index = 0

            // Compare current with next and set in both objects the information
            while (true) {
                currentGroup?.run {
                    hasNext = nextGroup?.let { timestamp - it.timestamp == 24 * 60 * 60 * 1000L } == true

                    // The following group gets 'hasPrevious' with the same value as 'hasNext'
                    nextGroup?.hasPrevious = hasNext
                }

                index++
                val following = next.getOrNull(index)
                // The last group is also visited once, so its 'hasNext' is reset
                if (index > next.size) {
                    return
                }

                // As it is sorted, the previous next is always the current group
                currentGroup = nextGroup
                nextGroup = following
            }
        }

        /**
         * Ensures that the list of trip report groups includes an item for the current day.
         *
         * @param list The list of trip report groups to check.
         * @return A new list of trip report groups that includes an item for the current day, or the given list if it already has one.
         */
        private fun ensureToday(list: List<TripReportV2TripListItemGroup>): List<TripReportV2TripListItemGroup> {
            val startOfDay = DateFormatter.startOfDay(Calendar.getInstance())
            if (list.firstOrNull()?.timestamp != startOfDay.timeInMillis) {
                return mutableListOf(
                    TripReportV2TripListItemGroup(startOfDay.timeInMillis, mutableListOf())
                ).apply {
                    addAll(list)
                }
            }
            return list
        }
    }
}
