package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import app.network.get.NotificationRequest
import app.notification.list.NotificationPageData
import app.notification.list.NotificationPagerAdapter
import app.vehicle.viewmodel.notification.NotificationViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.google.android.material.tabs.TabLayout
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.connect.request.MyUrlFactory
import com.zaldetra.global.myuconnect.data.local.NotificationData

/**
 * The notification tray: one page per vehicle of the account with its latest notifications (the
 * backend's first page of each), a row opening what the notification is about. Opened from the
 * toolbars (calendar, secure delivery) and from the marketplace (PROMOTION_NOTIFICATION).
 */
class NotificationsTrayActivity : MyBaseActivity() {

    private val viewModel: NotificationViewModel by viewModels()
    private val pages = mutableListOf<NotificationPageData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications_tray)
        findViewById<View>(R.id.tray_close_button).setOnClickListener { close() }
        val vins = sessionHandler.vehicleResponses().mapNotNull { it.vin }
        if (vins.isEmpty()) showPages()
        vins.forEach { vin -> load(vin, vins.size) }
    }

    /** Fetches the first page of [vin]'s notifications; the pager shows once every vehicle answered. */
    private fun load(vin: String, expected: Int) {
        val url = String.format(MyUrlFactory.notificationVehicleUrl, sessionHandler.accountId, vin, 0)
        FcaApplication.activityBinding().add(NotificationRequest(url,
            { response -> addPage(vin, response.getNotifications()?.items.orEmpty(), expected) },
            { addPage(vin, emptyList(), expected) }))
    }

    private fun addPage(vin: String, notifications: List<NotificationData>, expected: Int) {
        pages.add(NotificationPageData(vin, viewModel.prepareNotifications(notifications)))
        if (pages.size == expected) showPages()
    }

    private fun showPages() {
        val order = sessionHandler.vehicleResponses().map { it.vin }
        pages.sortBy { order.indexOf(it.vin) }
        if (pages.isEmpty()) pages.add(NotificationPageData(null, emptyList()))
        val pager = findViewById<ViewPager>(R.id.tray_pager)
        pager.adapter = NotificationPagerAdapter(pages, null, this, viewModel)
        findViewById<TabLayout>(R.id.tray_tabs).setupWithViewPager(pager)
        findViewById<View>(R.id.tray_loader).visibility = View.GONE
    }

    private fun close() {
        finish()
        overridePendingTransition(R.anim.no_animation, R.anim.anim_slide_out_right)
    }
}
