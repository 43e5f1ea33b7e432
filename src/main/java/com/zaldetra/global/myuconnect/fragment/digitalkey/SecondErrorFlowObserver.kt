/*
 * Feeds pairingErrorFlow through launchWithRetry into SecondBannerErrorCollector, which shows one
 * error banner per pairing-error emission.
 */
package com.zaldetra.global.myuconnect.fragment.digitalkey

import app.alerts.util.LiveDataObserver

suspend fun DigitalKeyFragment.SecondErrorFlowObserver() {
    LiveDataObserver.launchWithRetry(
        viewModel.pairingErrorFlow(),
        SecondBannerErrorCollector(this)
    )
}
