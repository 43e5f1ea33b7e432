package app.tripreport.ui

import app.time.range.TimeRange
import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun TripReportFragment.launchReportState() {
    viewModelOf(this).ar().collectLatest { activeTimeRange ->
        if (activeTimeRange is TimeRange.Bounded) {
            updateRangeTextView(rangeOptionsOf(this@launchReportState), activeTimeRange.since, activeTimeRange.till)
        }
    }
}
