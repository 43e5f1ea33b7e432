/*
 * Reports whether accessibility is on together with touch exploration, as read from the system
 * AccessibilityManager; isAccessibilityActive only forwards to isAccessibilityServiceActive, so
 * both return the same value.
 */
@file:JvmName("AccessibilityHelper")

package app.servicehistory.ui

import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

fun isAccessibilityActive(context: Context): Boolean {
    return isAccessibilityServiceActive(context)
}

// True only when accessibility and touch exploration are both enabled
fun isAccessibilityServiceActive(context: Context): Boolean {
    val am = context.getSystemService(StringDecryptor.decrypt("", "")) as AccessibilityManager
    return am.isEnabled && am.isTouchExplorationEnabled
}
