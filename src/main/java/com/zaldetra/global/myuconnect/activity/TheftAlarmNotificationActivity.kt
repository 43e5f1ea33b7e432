package com.zaldetra.global.myuconnect.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity

/**
 * The theft alarm of the selected vehicle went off (a theft alarm notification was opened, see
 * NotificationClickListener): tells the user and offers to find the vehicle on the map.
 */
class TheftAlarmNotificationActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_theft_alarm_notification)
        findViewById<View>(R.id.theft_alarm_close_button).setOnClickListener { close() }
        findViewById<View>(R.id.theft_alarm_locate_button).setOnClickListener {
            startActivity(Intent(this, VehicleFinderMapActivity::class.java))
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
            finish()
        }
    }

    private fun close() {
        finish()
        overridePendingTransition(R.anim.no_animation, R.anim.anim_slide_out_right)
    }
}
