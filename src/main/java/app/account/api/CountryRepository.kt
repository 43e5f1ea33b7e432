package app.account.api

import android.content.SharedPreferences

/**
 * The country the user chose for the account, and whether the service is offered there
 * ([supportedCountries]: ISO 3166 alpha-2 codes; empty means every country).
 */
class CountryRepository(
    private val preferences: SharedPreferences,
    private val supportedCountries: Set<String> = emptySet()
) {
    fun savedCountry(): String? = preferences.getString(KEY_COUNTRY, null)

    fun saveCountry(country: String) {
        preferences.edit().putString(KEY_COUNTRY, country).apply()
    }

    suspend fun isCountrySupported(isoA2Country: String): Boolean =
        supportedCountries.isEmpty() || supportedCountries.any { it.equals(isoA2Country, ignoreCase = true) }

    companion object {
        const val KEY_COUNTRY = "account_country"
    }
}
