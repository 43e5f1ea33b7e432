package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.zaltetor.ui.DashboardFragment
import app.zaltetor.ui.DashboardNoVehiclesFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.data.local.NotificationData

/**
 * The dashboard's host: DashboardFragment when the account has vehicles, else
 * DashboardNoVehiclesFragment. A push notification that opened it (extra "NOTIFICATION_DATA") or
 * that arrives while it is shown is handed to the dashboard.
 */
class MainActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setFragmentContainer(R.id.main_fragment_container)
        if (savedInstanceState == null) {
            val hasVehicles = sessionHandler.vehicleResponses().isNotEmpty()
            addFragment(if (hasVehicles) DashboardFragment() else DashboardNoVehiclesFragment(), addToBackStack = false)
        }
    }

    /** A push notification received while the dashboard is up: the dashboard handles it in place. */
    fun consumeNotification(pushNotification: NotificationData?) {
        if (pushNotification == null) return
        intent.putExtra("NOTIFICATION_DATA", pushNotification)
        isFirstTimeFromPushNotification = true
        (currentFragment as? DashboardFragment)?.handlePushNotification()
    }

    fun addDialogContentFragment(dialog: Fragment) {
        val tag = dialog::class.java.simpleName
        supportFragmentManager.beginTransaction()
            .add(R.id.main_fragment_container, dialog, tag)
            .addToBackStack(tag)
            .commit()
    }
}
