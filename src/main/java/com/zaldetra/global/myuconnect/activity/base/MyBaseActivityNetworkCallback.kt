/*
 * Hides the bottom connection-error banner when a network becomes available and shows it again
 * when a network is lost. Any exception is logged rather than let out of the connectivity
 * callback. The show path runs on the owning activity's lifecycleScope on Dispatchers.Default. The
 * top-level showConnectionLostBanner builds that banner from two localized texts looked up by key.
 */
package com.zaldetra.global.myuconnect.activity.base

import android.net.ConnectivityManager
import android.net.Network

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import app.map.cluster.DialogUtils
import app.alerts.util.ErrorLogger
import com.zaldetra.global.myuconnect.utils.StringUtils

import com.zaldetra.global.myuconnect.fragment.BannerPosition
import com.zaldetra.global.myuconnect.fragment.BannerType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyBaseActivityNetworkCallback(private val fragmentManager: FragmentManager, private val activity: MyBaseActivity) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        try {
            DialogUtils.dismissBanner(fragmentManager, BannerType.ERROR_CONNECTION, BannerPosition.BOTTOM)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    override fun onLost(network: Network) {
        try {
            // The try only covers the launch call itself; an exception thrown inside the coroutine
            // goes to the scope's handler, not to this catch.
            activity.lifecycleScope.launch(Dispatchers.Default) {
                showConnectionLostBanner(fragmentManager)
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }
}

/** The banner of a lost connection, at the bottom (the one onResume shows when the device is offline). */
fun showConnectionLostBanner(fragmentManager: FragmentManager) {
    DialogUtils.showBanner(
        fragmentManager,
        BannerType.ERROR_CONNECTION,
        StringUtils.getStringfromJson("BA_05"),
        StringUtils.getStringfromJson("BA_06"),
        BannerPosition.BOTTOM
    )
}
