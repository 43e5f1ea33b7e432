/*
 * Hosts the PDF navigation graph and hands it a Bundle that the caller packs into the launching
 * intent. Build the launching intent with createIntent, because onCreate reads that extra
 * unconditionally.
 */
package com.zaldetra.global.myuconnect.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlin.LazyThreadSafetyMode

class PdfActivity : MyBaseActivity() {

    companion object {
        const val START_DESTINATION_KEY = "START_DESTINATION_KEY"

        /**
         * The Bundle goes in under the key returned by StringDecryptor.decrypt.
         * startDestinationArgs reads it back through the same call.
         */
        fun createIntent(context: Context, startDestinationArgs: Bundle): Intent {
            return Intent(context, PdfActivity::class.java).apply {
                putExtra(StringDecryptor.decrypt("", ""), startDestinationArgs)
            }
        }
    }

    /**
     * The !! throws NullPointerException on first access if the activity was started without this
     * Bundle, and onCreate always accesses it.
     */
    val startDestinationArgs by lazy(LazyThreadSafetyMode.NONE) { intent.getBundleExtra(StringDecryptor.decrypt("", ""))!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf)

        val navController = findNavController(R.id.nav_host_fragment)
        // The Bundle becomes the arguments of the graph's start destination, so its keys must
        // match what that destination expects.
        navController.setGraph(R.navigation.nav_graph_pdf, startDestinationArgs)
    }
}
