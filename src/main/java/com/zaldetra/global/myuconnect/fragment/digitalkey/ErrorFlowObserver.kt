/*
 * Feeds errorFlow through launchWithRetry into ErrorBannerCollector, which shows one error banner
 * per emission.
 */
package com.zaldetra.global.myuconnect.fragment.digitalkey

import app.alerts.util.LiveDataObserver

suspend fun DigitalKeyFragment.ErrorFlowObserver() {
    LiveDataObserver.launchWithRetry(
        viewModel.errorFlow(),
        ErrorBannerCollector(this)
    )
}
