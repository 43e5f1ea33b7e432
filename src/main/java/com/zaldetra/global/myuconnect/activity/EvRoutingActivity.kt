package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.common.android.core.viewmodel.evrouting.EvRoutingViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.google.maps.model.LatLng
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.model.sendandgo.SendAndGoObject
import java.io.Serializable

/**
 * EV routing: the route to a destination with the charging stops the vehicle's range needs. Its
 * screens (search, charge station, settings) share [evRoutingViewModel]; the destination comes in
 * as [RoutingArgs].
 */
class EvRoutingActivity : MyBaseActivity() {

    /** Where to route to: its name, position and the saved place it came from, if any. */
    data class RoutingArgs(
        val destinationName: String?,
        val destination: LatLng?,
        val sendAndGoObject: SendAndGoObject?
    ) : Serializable

    val evRoutingViewModel: EvRoutingViewModel by viewModels()

    var routingArgs: RoutingArgs? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ev_routing)
        routingArgs = intent.extras?.keySet()?.mapNotNull { intent.extras?.get(it) as? RoutingArgs }?.firstOrNull()
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.nav_graph_ev_routing)
            supportFragmentManager.beginTransaction()
                .replace(R.id.ev_routing_container, host)
                .setPrimaryNavigationFragment(host)
                .commitNowAllowingStateLoss()
        }
    }
}
