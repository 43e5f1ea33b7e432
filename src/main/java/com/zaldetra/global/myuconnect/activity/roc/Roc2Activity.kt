package com.zaldetra.global.myuconnect.activity.roc

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.fragment.roc.Roc2ListFragment

/**
 * The remote operations of the second generation (ROC2): Roc2ListFragment's buttons, and the climate
 * settings of a preconditioning (nav_graph_roc2). The PIN token the list asks for comes back here.
 */
class Roc2Activity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_roc2)
        findViewById<View>(R.id.roc2_close_button).setOnClickListener { finish() }
    }

    override fun onPinReceived(pinToken: String, requestFragmentName: String?) {
        super.onPinReceived(pinToken, requestFragmentName)
        val host = supportFragmentManager.findFragmentById(R.id.roc2_nav_host) as? NavHostFragment
        host?.childFragmentManager?.fragments?.filterIsInstance<Roc2ListFragment>()?.firstOrNull()
            ?.performRemoteOpOnPinReceived(pinToken)
    }
}
