/*
 * Hosts the primary-vehicle step of calendar sync: onCreate inflates the layout and then styles
 * the toolbar, whose title opens the notifications tray. As a CalendarSyncNavigation, it starts
 * CalendarSyncActivity on request and stays on the back stack. The tray route finishes this screen
 * first. Both routes use the same pair of transition animations.
 */
package com.zaldetra.global.myuconnect.activity.calendarsync

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import app.util.TextHelper
import app.util.ViewUtils
import app.alerts.util.CalendarSyncNavigation
import app.alerts.util.getGraphicStyle

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.NotificationsTrayActivity
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.zaldetra.global.myuconnect.view.WarningBadgeFab

class CalendarPrimaryVehicleActivity : MyBaseActivity(), CalendarSyncNavigation {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_primary_vehicle)
        // This must follow setContentView, because the toolbar lookups need the inflated layout; a
        // missing toolbar view would make setBackgroundColor throw.
        setUpToolbar()
    }

    @SuppressLint("SetTextI18n")
    fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar)
        val notificationsIcon = findViewById<WarningBadgeFab>(R.id.toolbar_ic_menu)
        val toolbarTitle: TextView = findViewById<LocalizedTextView>(R.id.toolbar_title)
        toolbar.setBackgroundColor(getGraphicStyle("component_color").navigationBarColor)
        // The badge reflects the session's pending-notification flag only as it is at setup time,
        // and it is skipped if the layout has no badge view.
        notificationsIcon?.setBadgeVisible(sessionHandler.isNotificationPending)
        ViewUtils.prepareClickable(toolbarTitle)
        toolbarTitle.setOnClickListener {
            navigateToNotificationsTrayActivity()
        }
        toolbarTitle.text = TextHelper.localize("NT_68")
        ViewUtils.applyTextStyle(toolbarTitle, "Generic_H3_Android_white")
    }

    override fun onGoToCalendarSync() {
        startActivity(Intent(this, CalendarSyncActivity::class.java))
        overridePendingTransition(R.anim.no_animation, R.anim.anim_top_to_bottom)
    }

    fun navigateToNotificationsTrayActivity() {
        // Finishing first removes this screen from the back stack, so pressing back in the tray
        // does not return here.
        finish()
        startActivity(Intent(this, NotificationsTrayActivity::class.java))
        overridePendingTransition(R.anim.no_animation, R.anim.anim_top_to_bottom)
    }
}
