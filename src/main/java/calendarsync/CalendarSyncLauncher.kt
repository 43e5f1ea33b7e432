/*
 * Declares two Int constants and a Fragment extension that registers CalendarSyncActivity's
 * contract.
 */
package calendarsync

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.zaldetra.global.myuconnect.activity.calendarsync.CalendarSyncActivity

const val NO_VALUE = -1
const val DEFAULT_MODE = 2

/**
 * The launcher takes Unit and delivers an Int result to callback.
 */
fun Fragment.registerCalendarSyncLauncher(callback: ActivityResultCallback<Int>): ActivityResultLauncher<Unit> =
    registerForActivityResult(CalendarSyncActivity.CalendarSyncContract(), callback)
