package app.connect.android.core.dialog

import android.content.Context
import android.content.DialogInterface
import app.map.cluster.DialogUtils

/** DialogUtils.showAlertDialog called on the context that shows it. */
fun Context.showAlertDialog(
    title: String,
    message: String?,
    positiveButton: String,
    negativeButton: String? = null,
    neutralButton: String? = null,
    positiveOnClickListener: DialogInterface.OnClickListener? = null,
    negativeOnClickListener: DialogInterface.OnClickListener? = null,
    neutralOnClickListener: DialogInterface.OnClickListener? = null,
    cancelable: Boolean = true
) = DialogUtils.showAlertDialog(
    this, title, message, positiveButton, negativeButton, neutralButton,
    positiveOnClickListener, negativeOnClickListener, neutralOnClickListener, cancellable = cancelable
)
