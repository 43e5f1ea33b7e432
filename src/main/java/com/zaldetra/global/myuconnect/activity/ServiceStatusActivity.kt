package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.fragment.servicestatus.DestinationListener

/**
 * The status of the vehicle's service visit at the dealer (nav_graph_service_status): its progress,
 * the estimate to review and its outcome. Opened from the dashboard's service status card.
 */
class ServiceStatusActivity : MyBaseActivity(), DestinationListener {

    /** The screen shown, or the review's state once answered (see [DestinationListener]). */
    var destinationId: Int = R.id.serviceStatusProgressFragment
        private set

    override fun onDestinationIdChanged(destinationId: Int) {
        this.destinationId = destinationId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_status)
        findViewById<android.view.View>(R.id.toolbar_close).setOnClickListener { finish() }
        if (savedInstanceState != null) return
        val host = NavHostFragment.create(R.navigation.nav_graph_service_status)
        supportFragmentManager.beginTransaction()
            .replace(R.id.service_status_nav_host, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
    }

    /** The title the current screen shows in the toolbar. */
    fun setToolBarTitle(title: String) {
        findViewById<TextView>(R.id.service_status_toolbar_title).text = title
    }
}
