/*
 * Binds each notification to a list row: it reads the title and subtitle from the notification's
 * JSON strings, formats the timestamp, and sets the accessibility description, status icon,
 * read/unread markers and click behaviour. onBindItem does all the work per row. It works out an
 * action from the notification, falling back to a remote operation from the app config. A tap
 * opens the full-notification screen when the title or text is truncated; otherwise it goes to a
 * NotificationClickListener built with that action.
 */
package app.notification.list

import app.alerts.util.DateFormatter
import app.alerts.util.NotificationClickListener
import app.util.getNotificationString
import app.util.isAnyKnownValue
import app.util.isEllipsized
import app.util.isNavigable
import app.util.setNotificationContentDescription
import app.util.setShown
import app.util.setStatusIcon
import app.util.setVisible
import app.util.show
import app.vehicle.viewmodel.NotificationViewModel
import app.widget.adapter.ListRecyclerAdapter
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.NotificationStringType
import com.zaldetra.global.myuconnect.activity.NotificationInsightsActivity
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.zaldetra.global.myuconnect.model.remoteoperations.RemoteOperationEntity
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import android.view.View
import android.widget.ImageView
import java.util.Date

/**
 * Adapter for the notification list.
 */
class NotificationListAdapter(
    val notifications: List<NotificationData>,
    val activity: MyBaseActivity,
    val vehicleSource: NotificationViewModel,
    val enabled: Boolean = true
) : ListRecyclerAdapter<NotificationData>(notifications) {
    /**
     * Both layout getters return this same row layout resource.
     */
    private val rowLayoutId = R.layout.row_item_notification
    private val rowLayoutIdAlt = R.layout.row_item_notification

    override fun getLayoutResId(): Int = rowLayoutId

    override fun getItemLayoutRes() = rowLayoutIdAlt

    override fun onBindItem(holder: ItemHolder, position: Int) {
        val item = notifications[position]
        val view = holder.itemView

        // The body string becomes the row title and the subtitle string becomes the row
        // description.
        val iconMapKey = getNotificationString(
            item,
            NotificationStringType.IN_APP_NOTIFICATION_BODY
        )
        val itemTitle = StringUtils.getStringfromJson(iconMapKey)
        val itemText = StringUtils.getStringfromJson(
            getNotificationString(
                item,
                NotificationStringType.IN_APP_NOTIFICATION_SUBTITLE
            )
        )

        val dateText =
            DateFormatter.formatDate(
                view.context,
                Date(item.timestamp)
            )

        // The text array from resources is passed with the title, text and date to build the row's
        // content description.
        val dateTextByString = view
            .resources.getTextArray(R.array.V_NT_004)

        view.setNotificationContentDescription(
            dateTextByString,
            itemTitle,
            itemText,
            dateText
        )

        // The action is taken from the first source that is non-null: the notification's
        // clickAction, then its in-app action, then the in-app action of the remote operation
        // keyed by its notificationId.
        var action = item.notification?.clickAction
            ?: item.notification?.inApp?.action

        // Fall back to the action of the matching remote operation
        if (action == null && item.notification != null) {
            val remoteOperationsMap =
                FcaApplication.getAppConfig().remoteOperations
                    .get(StringDecryptor.decrypt("", "")) as HashMap<String?, RemoteOperationEntity>?
            if (remoteOperationsMap != null) {
                val remoteOperation =
                    remoteOperationsMap[item.notification?.data?.notificationId]

                action = remoteOperation?.notification?.inApp?.action
            }
        }

        var statusIconType: String? = null

        // A known notificationId is used directly as the icon type; otherwise the in-app
        // criticality is upper-cased, so "high" becomes "HIGH". With no notification, the icon is
        // left untouched.
        item.notification?.let { notification ->
            statusIconType =
                if (isAnyKnownValue(notification.data?.notificationId)) {
                    notification.data?.notificationId
                } else {
                    notification.inApp?.criticality?.uppercase()
                }

            view.findViewById<ImageView>(R.id.status_icon).setStatusIcon(statusIconType)
        }

        // The arrow is first shown only for navigable actions, but the posted truncation checks
        // below may show it later as well.
        val statusLongClick = view.findViewById<ImageView>(R.id.status_arrow_icon).apply {
            setShown(isNavigable(action, enabled))
        }

        // Truncated title or description: a click opens the full notification instead
        var isClickableByUser = false

        view.findViewById<LocalizedTextView>(R.id.status_title).apply {
            text = itemTitle
            // The check is posted so it runs after the view has been laid out with the new text.
            post {
                if (isEllipsized()) {
                    isClickableByUser = true
                    statusLongClick.show()
                }
            }
        }

        view.findViewById<LocalizedTextView>(R.id.status_description).apply {
            text = itemText
            post {
                if (isEllipsized()) {
                    isClickableByUser = true
                    statusLongClick.show()
                }
            }
        }

        view.findViewById<LocalizedTextView>(R.id.status_update).text =
            dateText

        view.findViewById<View>(R.id.status_unread).setVisible(!item.isRead)
        view.findViewById<View>(R.id.status_read).setVisible(item.isRead)

        // The vehicle details are read once, when the row is bound, not when the row is tapped.
        val clickListener = NotificationClickListener(
            notifications[position],
            action,
            activity,
            vehicleSource.vehicleDetailsLiveData.value,
            enabled
        )

        view.setOnClickListener {
            // Truncated rows open the insights screen so the full text can be read, bypassing the
            // resolved action.
            if (isClickableByUser) {
                activity.startActivity(
                    NotificationInsightsActivity.createIntent(
                        activity,
                        item,
                        enabled
                    )
                )
            } else {
                clickListener.onClick(it)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Clicks are handled by the listener set in onBindItem, so this hook and onItemClick do
     * nothing.
     */
    override fun onBindEmpty(holder: ItemHolder, position: Int) {
    }

    override fun onItemClick(holder: ItemHolder, view: View, position: Int) {
    }
}
