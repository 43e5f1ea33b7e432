package com.zaldetra.global.myuconnect.fragment.digitalkey

import app.alerts.util.LiveDataObserver

suspend fun DigitalKeyFragment.SecondErrorFlowObserver() {
    LiveDataObserver.launchWithRetry(
        DigitalKeyFragment.getViewModelFrom(this).secondErrorFlow(),
        SecondBannerErrorCollector(this)
    )
}
