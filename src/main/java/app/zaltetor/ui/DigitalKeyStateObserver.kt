package app.zaltetor.ui

import kotlinx.coroutines.flow.collectLatest

class DigitalKeyStateObserver(
    private val fragment: VehicleDetailFragment,
) {
    suspend fun observe() {
        fragment.viewModel.digitalKeyState.collectLatest { DigitalKeyStateCollector(fragment)(it) }
    }
}
