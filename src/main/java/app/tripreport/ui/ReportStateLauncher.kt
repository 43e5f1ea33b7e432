/*
 * Collects the fragment's range state and refreshes the range text for bounded ranges only;
 * collectLatest drops unfinished work when a newer range arrives.
 */
package app.tripreport.ui

import app.time.range.TimeRange
import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun TripReportFragment.launchReportState() {
    viewModel.rangeState.collectLatest { activeTimeRange ->
        if (activeTimeRange is TimeRange.Bounded) {
            updateRangeText(rangeOptions, activeTimeRange.since, activeTimeRange.till)
        }
    }
}
