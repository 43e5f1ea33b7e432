package com.zaldetra.global.myuconnect.fragment.digitalkey

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the owner key state of the fragment's view model.
 */
class StateFlowCollector(private val fragment: DigitalKeyFragment) {

    /**
     * Observe owner key
     */

    suspend operator fun invoke() {
        with(fragment.viewModel.observeOwnerKey()) {
            collectLatest { SharedKeyCollector(fragment).collect(it) }
        }
    }
}
