package com.zaldetra.global.myuconnect.fragment.digitalkey

import app.alerts.util.LiveDataObserver

suspend fun DigitalKeyFragment.ErrorFlowObserver() {
    LiveDataObserver.launchWithRetry(
        DigitalKeyFragment.getViewModelFrom(this).errorFlow(),
        ErrorBannerCollector(this)
    )
}
