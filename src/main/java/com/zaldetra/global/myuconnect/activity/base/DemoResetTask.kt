/*
 * Clears stored state for the activity in one pass: two entries through ActivityHelper, a
 * biometric flag, a demo timestamp and two preference keys.
 */
package com.zaldetra.global.myuconnect.activity.base

import app.util.BiometricHelper
import app.alerts.util.ActivityHelper

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class DemoResetTask(private val activity: MyBaseActivity) {
    suspend fun run() {
        ActivityHelper.delete(activity, StringDecryptor.decrypt("", ""))
        ActivityHelper.delete(activity, StringDecryptor.decrypt("", ""))
        BiometricHelper.removeStoredFlag(activity, true)
        activity.demoHandler.saveTimestamp(true)
        val editor = BiometricHelper.getPreferences(activity).edit()
        editor.remove(StringDecryptor.decrypt("", ""))
        editor.remove(StringDecryptor.decrypt("", ""))
        // commit writes synchronously and reports success, but its result is ignored here.
        editor.commit()
    }
}
