/*
 * Stores a boolean enabled flag in the SharedPreferences from PreferenceStore, encoded with
 * ValueCodec, and caches it in cachedEnabled after the first read. It also decides whether
 * fingerprint use is offered and wraps ContextCompat resource lookups. saveEnabledState sets the
 * cache before writing, so later isEnabledInPreferences calls return the new value without reading
 * preferences. The removal methods edit preferences but leave cachedEnabled unchanged.
 */
package app.util

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.view.accessibility.AccessibilityManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import app.alerts.util.PreferenceStore
import app.secure.storage.ValueCodec
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object BiometricHelper {
    // Cached enabled state, read lazily from the preferences by isEnabledInPreferences
    @JvmStatic
    var cachedEnabled: Boolean? = null

    @JvmStatic
    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        // The system service name comes from StringDecryptor.decrypt, and the cast throws if the
        // returned service is null or of another type.
        val am = context.getSystemService(StringDecryptor.decrypt("", "")) as AccessibilityManager
        if (!am.isEnabled) return false
        val installedServices =
            am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
        return installedServices.isNotEmpty()
    }

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences {
        return PreferenceStore.instance.getPreferences(context)
    }

    @JvmStatic
    fun removeStoredFlag(context: Context?, sync: Boolean = false): Unit? {
        // A null context returns null rather than Unit, so callers can tell that nothing was
        // edited.
        if (context == null) return null
        val preferences = getPreferences(context)
        return preferences?.let {
            val editor = it.edit()
            editor.remove(StringDecryptor.decrypt("", ""))
            // commit writes synchronously and blocks the caller, while apply queues the write and
            // returns at once.
            if (sync) {
                editor.commit()
            } else {
                editor.apply()
            }
            Unit
        }
    }

    @JvmStatic
    fun hasStoredValue(context: Context?): Boolean {
        return context?.let { getPreferences(it).contains(
            StringDecryptor.decrypt("", "")) } == true
    }

    @JvmStatic
    fun isEnabledInPreferences(context: Context): Boolean {
        // Preferences are read only while the cache is null, so a value is kept until
        // saveEnabledState replaces it.
        if (cachedEnabled == null) {
            try {
                val key = StringDecryptor.decrypt("", "")
                val stored = getPreferences(context).getString(
                    StringDecryptor.decrypt("", ""), null)!!
                cachedEnabled = ValueCodec.decode(key, stored).toBoolean()
            } catch (ignored: Exception) {
                cachedEnabled = false
            }
        }
        return cachedEnabled ?: false
    }

    @JvmStatic
    fun hasStoredFlag(context: Context?): Boolean {
        return context?.let { getPreferences(it).contains(
            StringDecryptor.decrypt("", "")) } == true
    }

    @JvmStatic
    fun saveEnabledState(context: Context, enabled: Boolean) {
        cachedEnabled = enabled
        val key = StringDecryptor.decrypt("", "")
        // The cache was just set, so the encoded text is always "true" or "false".
        val stored = ValueCodec.encode(key, cachedEnabled.toString())
        getPreferences(context)
            .edit()
            .putString(StringDecryptor.decrypt("", ""), stored)
            .apply()
    }

    @JvmStatic
    fun isFingerprintAvailable(context: Context?): Boolean {
        // A null context or an enabled spoken-feedback service gives false whatever the hardware.
        if (context == null || isAccessibilityServiceEnabled(context)) return false
        val manager = FingerprintManagerCompat.from(context)
        return manager.isHardwareDetected && manager.hasEnrolledFingerprints()
    }

    @JvmStatic
    fun getColor(context: Context, @ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable? {
        return ContextCompat.getDrawable(context, drawableRes)
    }

    @JvmStatic
    fun resetFingerprintFlag(context: Context?) {
        if (context != null) {
            getPreferences(context)
                .edit()
                .remove(StringDecryptor.decrypt("", ""))
                .apply()
            // The ValueCodec entry is removed under its own decrypted key, in addition to the
            // preference entry.
            ValueCodec.remove(StringDecryptor.decrypt("", ""))
        }
    }
}
