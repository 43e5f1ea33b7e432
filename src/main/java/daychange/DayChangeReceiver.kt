/*
 * Compares the stored timestamp's day of year with today's. On a mismatch it logs both days,
 * records the current time plus a true flag in preferences, and asks the current activity to check
 * the app version.
 */
package daychange

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.alerts.util.DebugLog
import app.alerts.util.PreferenceStore
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Calendar

class DayChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val calendarPre = Calendar.getInstance()
        val preferences = PreferenceStore.getPreferences(FcaApplication.instance)
        // The default of 0L is used when nothing is stored, which means the epoch, so the first
        // broadcast compares against that date.
        calendarPre.timeInMillis = PreferenceStore.get(
            preferences,
            StringDecryptor.decrypt("", ""),
            0L
        )
        // Only DAY_OF_YEAR is compared, so a timestamp from 5 March of the previous year matches 5
        // March today and triggers nothing.
        if (calendarPre.get(Calendar.DAY_OF_YEAR) != (Calendar.getInstance().get(Calendar.DAY_OF_YEAR))) {
            DebugLog.log(
                DayChangeReceiver::class.java.simpleName + StringDecryptor.decrypt("", "") +
                        calendarPre.get(
                            Calendar.DAY_OF_YEAR
                        )
            )
            DebugLog.log(
                DayChangeReceiver::class.java.simpleName + StringDecryptor.decrypt("", "") +
                        Calendar.getInstance().get(
                            Calendar.DAY_OF_YEAR
                        )
            )
            // Saving the current time makes later broadcasts on the same day compare equal and
            // skip this block.
            PreferenceStore.put(
                preferences,
                StringDecryptor.decrypt("", ""),
                java.util.Calendar.getInstance().timeInMillis
            )
            // The flag is written after the timestamp. The version check below runs only when the
            // current activity is a MyBaseActivity; otherwise the safe cast yields null and
            // nothing is called.
            PreferenceStore.put(
                preferences,
                StringDecryptor.decrypt("", ""),
                true
            )
            (FcaApplication.currentActivity as? MyBaseActivity)?.checkAppVersion()
        }
    }

}
