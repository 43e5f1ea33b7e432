package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import app.notification.list.ZalteTorViewModel
import app.zaltetor.ui.DriveAlertDetailFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.utils.LinkType
import com.zaldetra.global.myuconnect.utils.TrackedClickType

/**
 * The drive alerts (speed, curfew, boundary, valet) of the selected vehicle: opens on the section
 * the dashboard card asked for (speed when none), whose fragment lists, switches and edits its
 * alerts through the one [alertsModel] the screen's fragments share.
 */
class DriverAlertActivity : MyBaseActivity() {

    val alertsModel: ZalteTorViewModel by viewModels()

    fun getModel(): ZalteTorViewModel = alertsModel

    private lateinit var progress: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_alert)
        progress = findViewById(R.id.driver_alert_progress)
        setFragmentContainer(R.id.driver_alert_container)
        alertsModel.loadAlerts(sessionHandler.selectedVehicle().vin)

        if (savedInstanceState == null) {
            val section = DriverAlertSections.values().firstOrNull { section ->
                intent.extras?.keySet()?.any { intent.extras?.get(it) == section } == true
            } ?: DriverAlertSections.SPEED
            val loading = intent.extras?.keySet()?.any { intent.extras?.get(it) == true } == true
            startLoading(loading)
            addFragment(DriveAlertDetailFragment.newInstance(section), R.id.driver_alert_container, false, true)
        }
    }

    /** Shows the progress over the alerts while they are saved or loaded. */
    fun startLoading(loading: Boolean) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** Analytics of an action on an alert ([name]) with its detail ([value]). */
    fun trackDriveAlertEvent(name: String?, value: String?) {
        trackClickEvent(TrackedClickType.GENERIC_CLICK, name.orEmpty(), value, LinkType.CONTENT, null, null)
    }

    /** Analytics of an alert of [section] switched on or off. */
    fun trackSwitchAlert(section: DriverAlertSections, active: Boolean) {
        trackDriveAlertEvent(section.name.lowercase(), if (active) "on" else "off")
    }
}
