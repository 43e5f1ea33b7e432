/*
 * Opens the notification insights screen inside its own navigation graph. createIntent turns the
 * notification data and the details flag into NotificationInsightsFragmentArgs and stores them as
 * a bundle extra. The two overrides supply the graph to inflate and read that argument bundle back
 * for the start destination.
 */
package com.zaldetra.global.myuconnect.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.zaldetra.global.myuconnect.fragment.notifications.NotificationInsightsFragmentArgs
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class NotificationInsightsActivity : AbstractStandardActivity() {

    companion object {
        const val START_DESTINATION_ARGS_KEY = "startDestinationArgs"

        fun createIntent(context: Context, data: NotificationData, hasReceivedDetails: Boolean): Intent {
            val intent = Intent(context, NotificationInsightsActivity::class.java)
            // toBundle serialises the Safe Args class, so the start fragment can rebuild its
            // arguments from this bundle.
            val args = NotificationInsightsFragmentArgs(data, hasReceivedDetails).toBundle()
            return intent.putExtra(StringDecryptor.decrypt("", ""), args)
        }
    }

    @SuppressLint("")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.absToolbarTitle.text = TextHelper.localize("")
    }

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph {
        return navInflater.inflate(R.navigation.nav_graph_notification_insights)
    }

    override fun onCreateStartDestinationArgs(): Bundle? {
        // Returns null when no bundle is stored under START_DESTINATION_ARGS_KEY, and in that case
        // the start destination gets no arguments.
        return intent.getBundleExtra(START_DESTINATION_ARGS_KEY)
    }
}
