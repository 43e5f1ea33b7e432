package app.tripreport.ui

import app.time.range.TimeRange
import app.util.ViewUtils

/**
 * Applies the current time range to the UI: date field and spinner visibility, range state, and settings selection.
 */
class DateRangeStateCollector(
    private val fragment: TripReportFragment,
) {
    suspend operator fun invoke(range: TimeRange) {
        val b = fragment.binding
        ViewUtils.setVisible(b.tripReportSelectedRangeDateEditText, range == TimeRange.Unlimited)
        val spinnerBinding = fragment.binding
        ViewUtils.setVisible(spinnerBinding.tripReportSelectedRangeDateEditSpinner, range == TimeRange.Unlimited)
        fragment.applyRangeState(range)
        fragment.binding.tripReportRangeSettingsImage.setSelection(
            when (range) {
                is TimeRange.Bounded.Day -> 1
                is TimeRange.Bounded.Month -> 3
                is TimeRange.Bounded.Week -> 2
                else -> 0
            },
        )
    }
}
