/*
 * Stores one millisecond timestamp in the preferences returned by BiometricHelper, and reads a
 * missing key as 0, which means no timestamp. Clearing also removes a second key, one prefixed key
 * for each getCacheList entry, and every file in a folder under filesDir.
 */
package app.auth.prefs

import android.content.Context

import app.secure.storage.getCacheList
import app.util.BiometricHelper

import com.zaldetra.global.myuconnect.application.FcaApplication
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import java.io.File

data class SharedPrefsTimestampStore(
    val context: Context = FcaApplication.instance.applicationContext,
) : TimestampStore {

    override fun hasTimestamp(): Boolean {
        // A timestamp saved as exactly 0 would also read as absent, because 0 is the default for a
        // missing key.
        return getTimestamp() != 0L
    }

    override fun getTimestamp(): Long {
        val timestampKey = StringDecryptor.decrypt("", "")
        return BiometricHelper.getPreferences(context).getLong(timestampKey, 0)
    }

    override fun saveTimestamp(immediate: Boolean): Unit {
        val edit = BiometricHelper.getPreferences(context).edit()
        val timestampKey = StringDecryptor.decrypt("", "")
        val currentTimestamp = System.currentTimeMillis()
        edit.putLong(timestampKey, currentTimestamp)
        // commit() writes synchronously and blocks the caller, while apply() writes in the
        // background; both update the in-memory preferences at once.
        if (immediate) edit.commit()
        else edit.apply()
    }

    override fun clearTimestamp(immediate: Boolean): Unit {
        val edit = BiometricHelper.getPreferences(context).edit()
        val timestampKey = StringDecryptor.decrypt("", "")
        edit.remove(timestampKey)
        edit.remove(StringDecryptor.decrypt("", ""))
        getCacheList().forEach { edit.remove(StringDecryptor.decrypt("", "") + it) }
        if (immediate) edit.commit()
        else edit.apply()

        // listFiles() returns null when the folder is missing or is not a directory, so ?. skips
        // deletion instead of throwing.
        File(context.filesDir, StringDecryptor.decrypt("", "")).listFiles()
            ?.forEach { it.delete() }
    }
}
