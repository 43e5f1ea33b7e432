package com.zaldetra.global.myuconnect.fragment.digitalkey

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class StateObserver(private val fragment: DigitalKeyFragment) {
    suspend fun observe() {
        val vmFlow = fragment.viewModel.vehicleStateFlow()
        val loadingFlow = fragment.viewModel.keyListFlow()
        val keyStateFlow = fragment.viewModel.keyChangedFlow()
        // Vehicle state, key list and change flag are handled together as one triple
        combine(vmFlow, loadingFlow, keyStateFlow, TripleCombiner()::combine)
            .collectLatest(TripleConsumer(fragment)::consume)
    }
}
