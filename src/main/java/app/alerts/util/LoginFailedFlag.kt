package app.alerts.util

import android.content.SharedPreferences

/** Remembers whether the last login attempt failed (FcaApplication.appPreferences().setLoginFailed). */
fun SharedPreferences.setLoginFailed(failed: Boolean) = edit().putBoolean(KEY_LOGIN_FAILED, failed).apply()

private const val KEY_LOGIN_FAILED = "LOGIN_FAILED"
