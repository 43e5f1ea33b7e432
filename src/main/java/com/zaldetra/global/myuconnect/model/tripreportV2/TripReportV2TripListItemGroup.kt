package com.zaldetra.global.myuconnect.model.tripreportV2

import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel

/**
 * The trips of one day (timestamp = the start of that day, local time); hasPrevious/hasNext tell
 * whether the neighbouring groups of the list are the days just before and after.
 */
data class TripReportV2TripListItemGroup(
    val timestamp: Long,
    val trips: MutableList<TripReportModel.TripReportV2Data>,
    var hasNext: Boolean = false,
    var hasPrevious: Boolean = false
)
