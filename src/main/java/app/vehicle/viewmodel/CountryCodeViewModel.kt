/*
 * Reads the country list from a raw JSON resource with Gson when the view model is built, then
 * formats each entry with a dial pattern for display, after one fixed leading entry.
 */
package app.vehicle.viewmodel

import app.alerts.util.DateFormatter
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.CountryCode
import com.google.gson.Gson
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import org.json.JSONException

class CountryCodeViewModel : BaseViewModel() {

    val dialFormat: String = StringDecryptor.decrypt("", "")
    var countryCodes: Array<CountryCode> = loadCountryCodes()
    /**
     * Must be assigned before it is read, or access throws.
     */
    lateinit var selectedCountry: String

    fun getFormattedCountries(): List<String> {
        val result = mutableListOf<String>()
        result.add(StringDecryptor.decrypt("", ""))
        for (country in countryCodes) {
            // Each country needs a non-null code and dial_code, otherwise the !! throws and no
            // list is returned.
            val code = TextHelper.formatCountryCode(country.code!!)
            // The formatted country code fills the pattern's first argument and the dial code its
            // second.
            val dialCode = String.format(dialFormat, code, country.dial_code!!)
            result.add(dialCode)
        }

        return result
    }

    fun loadCountryCodes(): Array<CountryCode> {
        val config = DateFormatter.readRawResource(
            FcaApplication.getAppContext(),
            R.raw.country_code
        )
        var codes: Array<CountryCode>
        try {
            codes = Gson().fromJson(config, Array<CountryCode>::class.java)
        } catch (e: JSONException) {
            codes = arrayOf()
        }
        return codes
    }
}
