/*
 * Passes each non-null key state from the view model's flow to a new collector, suspending while
 * the flow is collected.
 */
package app.zaltetor.ui

import kotlinx.coroutines.flow.collectLatest

class DigitalKeyStateObserver(
    private val fragment: VehicleDetailFragment,
) {
    suspend fun observe() {
        // collectLatest cancels unfinished handling of an older state when a newer one arrives.
        fragment.vehicleDetailViewModel.keyStatusFlow.collectLatest { state -> state?.let { DigitalKeyStateCollector(fragment)(it) } }
    }
}
