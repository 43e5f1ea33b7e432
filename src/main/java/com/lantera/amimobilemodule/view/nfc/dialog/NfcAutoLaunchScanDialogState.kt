package com.lantera.amimobilemodule.view.nfc.dialog

import android.nfc.Tag

/** The NFC scan dialog: waiting for a tag, or a tag was found. */
sealed class NfcAutoLaunchScanDialogState {
    object Init : NfcAutoLaunchScanDialogState()
    data class TagFound(val tag: Tag) : NfcAutoLaunchScanDialogState()
}
