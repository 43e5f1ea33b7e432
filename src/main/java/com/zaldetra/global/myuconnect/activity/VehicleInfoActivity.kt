package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.zaltetor.ui.VehicleHealthFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.model.VehiclesServices

/**
 * The selected vehicle's status and health (the dashboard's status widgets, a vehicle health
 * notification and MyBaseActivity.goToVehicleInfoActivity open it with the services the vehicle
 * has: VRC, the health report, and VHSG or VHS, the status report): shows the vehicle health
 * screen, which lists the report and leads to the dealer and the service scheduler.
 */
class VehicleInfoActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_info)
        findViewById<View>(R.id.vehicle_info_back_button).setOnClickListener { close() }
        findViewById<TextView>(R.id.vehicle_info_title).text = titleFor(subscribedServices())
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.vehicle_info_container, VehicleHealthFragment())
                .commit()
        }
    }

    /** The services the screen was opened with (none when it got no list). */
    fun subscribedServices(): List<VehiclesServices> {
        @Suppress("DEPRECATION")
        val extra = intent.getSerializableExtra(SUBSCRIBED_SERVICE_KEY)
        return when (extra) {
            is Array<*> -> extra.filterIsInstance<VehiclesServices>()
            is Collection<*> -> extra.filterIsInstance<VehiclesServices>()
            else -> emptyList()
        }
    }

    /** Shows the dot beside the title while the vehicle has recalls not completed (RecallListFragment). */
    fun setRecallNotificationDot(show: Boolean) {
        findViewById<View>(R.id.recall_notification_dot).visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun titleFor(services: List<VehiclesServices>): String = when {
        services.any { it.service == VehicleServiceType.VRC.name } -> "Vehicle health"
        else -> "Vehicle status"
    }

    private fun close() {
        finish()
        overridePendingTransition(R.anim.no_animation, R.anim.anim_slide_out_right)
    }

    companion object {
        /** The key MyBaseActivity.goToVehicleInfoActivity hands the services under. */
        const val SUBSCRIBED_SERVICE_KEY = "SUBSCRIBED_SERVICE_KEY"
    }
}
