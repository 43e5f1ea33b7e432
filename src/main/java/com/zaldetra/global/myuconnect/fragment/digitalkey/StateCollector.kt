/*
 * Hands each vehicle state to the fragment's VehicleStateHandler; collectLatest cancels unfinished
 * handling once a newer state arrives.
 */
package com.zaldetra.global.myuconnect.fragment.digitalkey

import kotlinx.coroutines.flow.collectLatest

internal class StateCollector(private val fragment: DigitalKeyFragment) {
    suspend fun collect() {
        fragment.viewModel.vehicleStateFlow().collectLatest { fragment.VehicleStateHandler(it) }
    }
}
