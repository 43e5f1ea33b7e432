package app.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.NotificationStringType
import com.zaldetra.global.myuconnect.data.local.NotificationData

/** The text key of [type] of the notification's in-app part (empty when it has none). */
fun getNotificationString(item: NotificationData, type: NotificationStringType): String {
    val inApp = item.notification?.inApp ?: return ""
    return when (type) {
        NotificationStringType.IN_APP_NOTIFICATION_TITLE -> inApp.title
        NotificationStringType.IN_APP_NOTIFICATION_SUBTITLE -> inApp.subtitle
        NotificationStringType.IN_APP_NOTIFICATION_BODY -> inApp.body
    }.orEmpty()
}

/** A notification row's description for screen readers: the row's text array filled with its title, text and date. */
fun View.setNotificationContentDescription(texts: Array<out CharSequence?>, title: String?, text: String?, date: String?) =
    ViewUtils.applyTextArray(this, texts, title.orEmpty(), text.orEmpty(), date.orEmpty())

/**
 * The icon of a notification's status ([type]: the notification id of a known remote operation,
 * or the criticality in upper case): an error, a warning, or information.
 */
fun ImageView.setStatusIcon(type: String?) {
    val icon = when {
        type == null -> R.drawable.p4_ic_status_info
        type.contains("FAIL") || type.contains("ERROR") || type == "HIGH" || type == "CRITICAL" -> R.drawable.p4_ic_status_error
        type.contains("WARN") || type == "MEDIUM" -> R.drawable.p4_ic_status_warning
        else -> R.drawable.p4_ic_status_info
    }
    setImageResource(icon)
}

/** Shows the view when [shown], else removes it from the layout. */
fun View.setShown(shown: Boolean) {
    visibility = if (shown) View.VISIBLE else View.GONE
}

/** Hides the view (removed from the layout) when [hidden]. */
fun View.setHidden(hidden: Boolean) = setShown(!hidden)

/** A notification opens a screen when it names an action and its row is enabled. */
fun isNavigable(action: String?, enabled: Boolean): Boolean = enabled && !action.isNullOrBlank()

/** The text doesn't fit: its layout cut a line short. */
fun TextView.isEllipsized(): Boolean {
    val layout = layout ?: return false
    return (0 until layout.lineCount).any { layout.getEllipsisCount(it) > 0 }
}

/** A view that can be used, or greyed out and inert. */
fun View.setEnabledState(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.5f
}

/** The view's description for screen readers: the text array filled with [values]. */
fun View.applyContentDescription(texts: Array<out CharSequence?>, vararg values: Any?) =
    ViewUtils.applyTextArray(this, texts, *values)

/** The view's description for screen readers: the text of the key [key]. */
fun View.applyContentDescription(key: String?) {
    contentDescription = key?.let { TextHelper.localize(it) }
}

/** Like [applyContentDescription], for a whole array of values. */
fun applyLocalizedDescription(view: View, texts: Array<out CharSequence?>, values: Array<out Any?>) =
    ViewUtils.applyTextArray(view, texts, *values)

/** Like [applyContentDescription]: a view's accessibility text from a text array and one value. */
fun View.setAccessibilityText(texts: Array<out CharSequence?>, value: Any?) =
    ViewUtils.applyTextArray(this, texts, value)

/** Removes the image view's picture from sight (a loader shows in its place). */
fun ImageView.hideImage() {
    visibility = View.GONE
}

/** Shows the view when it isn't gone or invisible. */
fun View.isVisible(): Boolean = visibility == View.VISIBLE
