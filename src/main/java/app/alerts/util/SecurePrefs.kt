/*
 * Creates one EncryptedSharedPreferences instance on first request and keeps it in prefs for later
 * calls.
 */
package app.alerts.util

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object SecurePrefs {
    /**
     * Runs once, when the object is first used, and creates the keystore master key if it does not
     * exist yet.
     */
    private val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
    var prefs: SharedPreferences? = null
    /**
     * Only the first call's context is used, because later calls return the stored instance.
     */
    fun getPrefs(context: Context = FcaApplication.instance.applicationContext): SharedPreferences {
        if (prefs == null) {
            prefs = EncryptedSharedPreferences.create(
                    StringDecryptor.decrypt("", ""),
                    masterKeyAlias,
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
        return prefs!!
    }

    fun removeValue(key: String) {
        // Until getPrefs has run, prefs is null and this call does nothing.
        prefs?.let { PreferenceStore.instance.remove(it, key) }
    }
}
