package app.account.api

import android.content.Context
import app.alerts.util.PreferenceStore
import com.google.gson.Gson
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import com.zaldetra.global.myuconnect.model.UnitPreference

/**
 * The user's profile settings kept on the device: the unit setting that the unit screens choose,
 * stored as JSON where SecureStorage's getUnitPreference (UnitConverter) reads it.
 */
class ProfileRepository(private val context: Context) {

    /** Keeps [item] as the unit setting of the signed-in account ([accountId]); nothing is kept without both. */
    fun saveUnitPreference(accountId: String?, item: UnitPreference?) {
        if (accountId.isNullOrEmpty() || item == null) return
        PreferenceStore.getPreferences(context).edit()
            .putString(StringDecryptor.decrypt("", ""), Gson().toJson(item)).apply()
    }
}
