/*
 * Replaces the stored locale preferences with a new Preferences record built from the given
 * locales and country. It also makes sure the user has unit preferences, seeding them from the
 * country when none are stored.
 */
package app.auth.gigya

import app.alerts.util.DebugLog
import com.zaldetra.global.myuconnect.data.local.Preferences
import com.zaldetra.global.myuconnect.data.local.UnitPreferences
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class SavePreferencesAction(
    private val repository: AccountRepository,
    private val locale: String?, private val localeConfig: String?, private val locale1: String?, private val locale2: String?, private val locale3: String?,
    private val country: String?, private val userId: String?
) {

    operator fun invoke(): Unit? {
        // Clearing first means the record inserted at the end is the only one left.
        repository.preferences?.clearAll()
        val preferences = Preferences(locale, localeConfig, locale1, locale2, locale3, country)
        DebugLog.log(StringDecryptor.decrypt("", "") + locale3 + StringDecryptor.decrypt("", "") + country)
        repository.unitPreferences?.getByUserSync(userId)
        // Unit preferences are created only when none exist for this user, and a null userId
        // becomes an empty key.
        if (repository.unitPreferences?.getByUserSync(userId) == null) {
            repository.unitPreferences?.insert(UnitPreferences(userId.orEmpty()).setUpWithCountry(country))
        }
        // Returns null when the repository has no preferences store.
        return repository.preferences?.insert(preferences)
    }
}
