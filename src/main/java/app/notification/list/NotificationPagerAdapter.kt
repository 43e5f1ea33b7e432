/*
 * Builds one pager page per NotificationPageData, titled by vehicle name when the page has a VIN.
 * Each page shows either its notifications, one row per event name, or an empty-state text, along
 * with a history button that opens that vehicle's notification history. createItemView stores the
 * inflated view on its item, so markUnread can later reach that page's list and refresh rows.
 */
package app.notification.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.util.DebugLog
import app.util.TextHelper
import app.util.ViewUtils
import app.vehicle.viewmodel.notification.NotificationViewModel
import app.widget.adapter.ItemSelectionListener
import app.widget.adapter.ListPagerAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.NotificationHistoryActivity
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.zaldetra.global.myuconnect.utils.getVehicleName
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class NotificationPagerAdapter(
    list: MutableList<NotificationPageData>,
    listener: ItemSelectionListener<NotificationPageData>?, val activity: MyBaseActivity,
    val viewModel: NotificationViewModel
) : ListPagerAdapter<NotificationPageData>(list, listener, 0) {
    override fun getCount(): Int {
        return items.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        val item = items[position]
        // Pages without a VIN get a localized fixed title instead of a vehicle name.
        return item.vin?.let { StringUtils.getVehicleName(it) }
            ?: TextHelper.localize(StringDecryptor.decrypt("", ""))
    }

    override fun createItemView(
        container: ViewGroup,
        inflater: LayoutInflater,
        item: NotificationPageData
    ): View {
        val view = inflater.inflate(R.layout.content_notifications_page, container, false)
        DebugLog.log(item.toString())

        view.findViewById<RecyclerView>(R.id.notification_content_list)?.let {
            // The list and the empty-state text are shown one at a time, depending on whether the
            // page has notifications.
            ViewUtils.setVisible(it, item.notifications.isNotEmpty())
        }
        view.findViewById<LocalizedTextView>(R.id.emptyState)?.let {
            ViewUtils.setVisible(it, item.notifications.isEmpty())
        }

        view.findViewById<RecyclerView>(R.id.notification_content_list)?.apply {
            layoutManager = LinearLayoutManager(context)
            // one entry per event name
            adapter = NotificationListAdapter(item.notifications.distinctBy { it.eventName }, activity, viewModel)
            // With no item animator, the notifyItemChanged calls from markUnread redraw rows
            // without a change animation.
            itemAnimator = null
        }

        (view.findViewById<Button>(R.id.showHistory))?.apply {
            // The button shows when the demo handler has a timestamp or the page has no VIN, but
            // the click handler below is attached only when there is a VIN.
            ViewUtils.setVisible(this, activity.demoHandler.hasTimestamp() || item.vin == null)
        }
        if (item.vin != null) {
            (view.findViewById<LocalizedButton>(R.id.showHistory) as? AppCompatButton)?.setBackgroundResource(R.drawable.background_black_button)
            (view.findViewById<LocalizedButton>(R.id.showHistory))?.apply {
                ViewUtils.setContentDescription(this, StringDecryptor.decrypt("", ""))
            }
            (view.findViewById<Button>(R.id.showHistory))?.apply {
                setOnClickListener {
                    // The VIN is non-null here because this block runs only when item.vin is not
                    // null; the activity receives the result with request code 0.
                    activity.startActivityForResult(
                        NotificationHistoryActivity.createIntent(activity, item.vin!!),
                        0
                    )
                    activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
                }
            }

        }
        (view.findViewById<LocalizedButton>(R.id.showHistory))?.apply {
            ViewUtils.applyTextArray(this, container.context.resources.getTextArray(R.array.V_NT_005))
        }

        // Kept so markUnread can find this page's list; it stays null until this page has been
        // created.
        item.view = view

        return view
    }

    /**
     * Clears the read flag on every notification of the page at position and requests a redraw of
     * the row at the same index. If the page's view has not been created yet, the flags are still
     * cleared but nothing is redrawn.
     */
    fun markUnread(position: Int) {
        items[position].notifications.forEachIndexed { index, notificationData ->
            notificationData.isRead = false
            items[position].view?.findViewById<RecyclerView>(R.id.notification_content_list)?.adapter?.notifyItemChanged(index)
        }
    }
}
