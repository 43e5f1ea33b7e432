package com.zaldetra.global.myuconnect.fragment.digitalkey

import app.alerts.util.LiveDataObserver

suspend fun DigitalKeyFragment.BannerErrorObserver() {
    LiveDataObserver.launchWithRetry(
        DigitalKeyFragment.getViewModelFrom(this).bannerErrorFlow(),
        BannerErrorCollector(this)
    )
}
