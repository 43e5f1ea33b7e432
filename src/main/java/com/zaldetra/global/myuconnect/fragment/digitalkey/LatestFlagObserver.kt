/*
 * collectLatest cancels a still-running update when a newer isPaired value arrives, then applies
 * the newest one.
 */
package com.zaldetra.global.myuconnect.fragment.digitalkey

import kotlinx.coroutines.flow.collectLatest

suspend fun DigitalKeyFragment.LatestFlagObserver() {
    viewModel.isPaired.collectLatest {
        BooleanStateCollector(it)
    }
}
