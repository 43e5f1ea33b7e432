/*
 * Shows the calendar events screen and sends taps on the back button layout to onBackPressed; the
 * ?. call skips the listener when the layout has no such view.
 */
package com.zaldetra.global.myuconnect.activity.calendarsync

import android.os.Bundle
import android.view.View

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity

class CalendarEventsActivity : MyBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_events)
        findViewById<View>(R.id.back_btn_layout)?.setOnClickListener {
            onBackPressed()
        }
    }
}
