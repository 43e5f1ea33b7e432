package app.dialogs

import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.DrawableRes
import java.util.Calendar
import java.util.TimeZone
import app.map.cluster.DialogUtils.createAlertDialog as clusterAlertDialog
import app.map.cluster.DialogUtils.showTimePicker as clusterTimePicker

/** The alert dialog of the drive alert screens: DialogUtils.createAlertDialog under their parameter names. */
fun createAlertDialog(
    context: Context?,
    title: String,
    message: String?,
    positiveButton: String,
    negativeButton: String?,
    positiveListener: DialogInterface.OnClickListener? = null,
    negativeListener: DialogInterface.OnClickListener? = null,
    @DrawableRes iconRes: Int = 0,
    cancelable: Boolean = true,
): AlertDialog = clusterAlertDialog(
    requireNotNull(context), title, message, positiveButton, negativeButton,
    positiveListener = positiveListener, negativeListener = negativeListener, drawableId = iconRes, cancellable = cancelable
)

/** The one-button form: [message] and [positiveText], which closes the dialog. */
fun createAlertDialog(context: Context?, message: String?, positiveText: String): AlertDialog =
    clusterAlertDialog(requireNotNull(context), message = message, positiveButton = positiveText, negativeButton = null, neutralButton = null)

/** Asks for a time of day in steps of [minuteInterval] minutes; [onTimeSelected] gets it in the device's time format. */
fun Context.showTimePicker(minuteInterval: Int, onTimeSelected: (String) -> Unit) =
    clusterTimePicker(this, minuteInterval) { _, hour, minute ->
        val format = android.text.format.DateFormat.getTimeFormat(this).apply { timeZone = TimeZone.getTimeZone("UTC") }
        onTimeSelected(format.format(Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            timeInMillis = 0
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }.time))
    }
