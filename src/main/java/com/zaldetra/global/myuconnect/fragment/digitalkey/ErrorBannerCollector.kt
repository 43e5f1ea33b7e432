/*
 * Turns each Unit emitted on a flow into an ERROR banner on the host fragment's activity.
 * Emissions carry no data, so the banner's title and message come from constant text passed
 * through TextHelper.localize.
 */
package com.zaldetra.global.myuconnect.fragment.digitalkey

import app.map.cluster.DialogUtils
import app.util.TextHelper
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.flow.FlowCollector

class ErrorBannerCollector(
    private val fragment: DigitalKeyFragment
) : FlowCollector<Unit> {

    private suspend fun showError() {
        // requireActivity throws if the fragment is detached when a value arrives, so collection
        // must only run while attached.
        DialogUtils.showBanner(
            fragment.requireActivity().supportFragmentManager,
            bannerType = BannerType.ERROR,
            TextHelper.localize(StringDecryptor.decrypt("", "")),
            TextHelper.localize(StringDecryptor.decrypt("", ""))
        )
    }

    override suspend fun emit(value: Unit) = showError()
}
