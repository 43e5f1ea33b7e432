/*
 * Looks up two texts through StringUtils on the caller's dispatcher, then shows them in a bottom
 * connection-error banner.
 */
package com.zaldetra.global.myuconnect.activity.base

import androidx.fragment.app.FragmentManager

import app.map.cluster.DialogUtils

import com.zaldetra.global.myuconnect.fragment.BannerPosition
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ErrorBannerLauncher(private val fragmentManager: FragmentManager) {
    suspend fun run() {
        val string = StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))
        val string2 = StringUtils.getStringfromJson(StringDecryptor.decrypt("", ""))
        // Only the banner call is moved to the main thread, because the fragment manager must be
        // used there, while the lookups above stay on the calling dispatcher.
        withContext(Dispatchers.Main) {
            DialogUtils.showBanner(fragmentManager, BannerType.ERROR_CONNECTION, string, string2, BannerPosition.BOTTOM)
        }
    }
}
