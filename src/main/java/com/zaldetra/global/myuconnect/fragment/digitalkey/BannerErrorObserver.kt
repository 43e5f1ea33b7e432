/*
 * Feeds errorFlow through launchWithRetry into BannerErrorCollector, which shows one error banner
 * per emission.
 */
package com.zaldetra.global.myuconnect.fragment.digitalkey

import app.alerts.util.LiveDataObserver

suspend fun DigitalKeyFragment.BannerErrorObserver() {
    LiveDataObserver.launchWithRetry(
        viewModel.errorFlow(),
        BannerErrorCollector(this)
    )
}
