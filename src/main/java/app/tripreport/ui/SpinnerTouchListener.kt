/*
 * Maps spinner selections to time ranges on the fragment's view model, but only right after a
 * touch: onTouch sets the flag, and onItemSelected acts on it and clears it. Positions 0 to 3
 * select unlimited, day, week and month.
 */
package app.tripreport.ui

import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import app.time.range.TimeRange

class SpinnerTouchListener(
    private val fragment: TripReportFragment
) : AdapterView.OnItemSelectedListener, View.OnTouchListener {

    // Set on touch so that only user-initiated selections change the range
    var isUserInteraction = false

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        isUserInteraction = true
        // Returning false leaves the touch unconsumed, so the spinner still handles it.
        return false
    }

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        if (isUserInteraction) {
            when (position) {
                0 -> fragment.viewModel.selectRange(TimeRange.Unlimited)
                1 -> fragment.viewModel.selectRange(TimeRange.Bounded.Day.of())
                2 -> fragment.viewModel.selectRange(TimeRange.Bounded.Week.of())
                3 -> fragment.viewModel.selectRange(TimeRange.Bounded.Month.of())
            }
            // Cleared for every position, so the next selection needs a new touch.
            isUserInteraction = false
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
