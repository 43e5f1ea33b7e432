/*
 * Shows a paged, growing list of notifications for one vehicle. onCreate checks the session,
 * titles the toolbar with the vehicle name, and attaches an adapter over the shared items list
 * plus an endless-scroll listener. Each page request goes through onLoadMore, which passes how
 * many rows are already listed; each successful reply is prepared by the view model, appended to
 * items and pushed to the adapter. A failed first page closes the screen with RESULT_CANCELED,
 * while later failures are only logged.
 */
package com.zaldetra.global.myuconnect.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.main.base.adapter.NotificationsRecyclerAdapter
import app.alerts.util.DebugLog
import app.alerts.util.getGraphicStyle
import app.core.main.base.listener.EndlessScrollListener
import app.util.NavigationUtils
import app.util.ViewUtils
import app.core.main.base.viewmodel.notification.NotificationViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.zaldetra.global.myuconnect.utils.getVehicleName
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Locale

class NotificationHistoryActivity: MyBaseActivity() {

    companion object {
        const val VIN = ""

        fun createIntent(context: Context, vin: String): Intent {
            return Intent(context, NotificationHistoryActivity::class.java)
                    .putExtra(StringDecryptor.decrypt("", ""), vin)
        }
    }

    private var listView: RecyclerView? = null

    val model: NotificationViewModel by viewModels()

    val items = ArrayList<NotificationData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing user id or an expired token triggers an app restart through NavigationUtils.
        if (sessionHandler.userId().isNullOrEmpty() || sessionHandler.isTokenExpired()) {
            NavigationUtils.restartApp(this)
        }

        setContentView(R.layout.activity_notifications_history)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val toolbarTitle: LocalizedTextView = toolbar.findViewById(R.id.toolbar_title)
        // The VIN extra is required here and again in every onLoadMore call, and the !! throws if
        // it is absent.
        val vin = intent.getStringExtra(VIN)!!
        toolbarTitle.text = StringUtils.getVehicleName(vin).uppercase(Locale.getDefault())

        toolbarTitle.setOnClickListener {
            onBackPressed()
        }

        toolbar.setBackgroundColor(getGraphicStyle("component_color").navigationBarColor)

        ViewUtils.hide(toolbar.findViewById(R.id.toolbar_ic_notifications))
        ViewUtils.hide(toolbar.findViewById(R.id.toolbar_ic_menu))
        toolbar.findViewById<View>(R.id.toolbar_back_arrow).setOnClickListener { onBackPressed() }

        listView = findViewById(R.id.list)
        listView!!.run {
            layoutManager = LinearLayoutManager(this@NotificationHistoryActivity)
            // The adapter holds the same items list that onLoadMore appends to, so
            // notifyDataSetChanged is enough to show new rows.
            adapter = NotificationsRecyclerAdapter(
                items,
                this@NotificationHistoryActivity,
                model,
                false
            )
            // The listener reports a page number and a total count, but only the count is
            // forwarded and used as the next request's offset.
            addOnScrollListener(object : EndlessScrollListener(layoutManager!!) {
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    this@NotificationHistoryActivity.onLoadMore(totalItemsCount)
                }
            })
        }

        // Loads the first page with a count of 0, and the error callback uses that 0 to recognise
        // a first-page failure.
        onLoadMore(0)
    }

    /**
     * Requests the notifications that follow the totalItemsCount rows already shown. For example,
     * with 20 rows listed, a scroll to the end calls this with 20.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun onLoadMore(totalItemsCount: Int) {
        getBinding().fetchNotifications(sessionHandler.userId(), intent.getStringExtra(VIN)!!, totalItemsCount, {
            // If the reply has no notifications, nothing is appended, but the loader is still
            // hidden and the empty state is still refreshed.
            val notPrepared = it.getNotifications()?.items
            val notifications = notPrepared?.let { model.prepareNotifications(it) }

            listView?.let { ViewUtils.show(it) }
            findViewById<View>(R.id.loader)?.let { ViewUtils.hide(it) }

            notifications?.forEach { notification ->
                notification.isRead = false
                // Rows are only ever appended and never cleared, so every page adds to the pages
                // before it, each marked unread.
                items.add(notification)
            }
            (listView?.adapter as NotificationsRecyclerAdapter).notifyDataSetChanged()

            // The empty-state view is visible only when the list still holds no rows after this
            // reply.
            findViewById<View>(R.id.emptyState)?.let { ViewUtils.setVisible(it, items.isEmpty()) }
        },
        errorCallback = {
            if (totalItemsCount == 0) {
                // Only a failed first page (count 0) ends the screen. Failures while scrolling
                // keep the rows already loaded.
                val returnIntent = Intent()
                setResult(RESULT_CANCELED, returnIntent)
                finish()
            }
            DebugLog.logError(it)
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.no_animation, R.anim.anim_slide_out_right)
    }
}
