package app.alerts.util

import android.content.Context

/** After the user proved who they are (biometrics), the date of the last authentication starts again from now. */
fun resetDates(context: Context) {
    PreferenceStore.put(PreferenceStore.getPreferences(context), LAST_AUTHENTICATION_DATE, System.currentTimeMillis())
}

const val LAST_AUTHENTICATION_DATE = "last_authentication_date"
