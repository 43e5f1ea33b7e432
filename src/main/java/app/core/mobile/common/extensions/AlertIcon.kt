package app.core.mobile.common.extensions

import android.widget.ImageView
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R

/** Shows the alert icon of a notification with [alert] (its id or criticality); none without one. */
fun ImageView.setAlertIcon(alert: String?) {
    ViewUtils.setVisible(this, alert != null)
    if (alert != null) setImageResource(R.drawable.ic_icon_alert_alertround_strd)
}
