package com.zaldetra.global.myuconnect.fragment.digitalkey

import kotlinx.coroutines.flow.collectLatest

suspend fun DigitalKeyFragment.LatestFlagObserver() {
    DigitalKeyFragment.getViewModelFrom(this).flagFlow().collectLatest {
        BooleanStateCollector(it)
    }
}
