/*
 * Reads the AlvoToApp entries for one country from a trails JSON object and turns that array into
 * objects with Gson. The entries sit under a fixed key, then the lowercased country, then the
 * country argument. A failed lookup is logged and yields null.
 */
package app.alerts.util

import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.alvoto.AlvoToApp
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object TrailsLoader {

    @JvmStatic
    fun loadTrails(
        trails: JsonObject,
        myCountry: String?,
        country: String = StringDecryptor.decrypt("", "")
    ): List<AlvoToApp>? {
        var myCountryLocal = myCountry
        // equals with ignoreCase returns false for a null argument, so the !! below is only
        // reached with a non-null value.
        if (StringDecryptor.decrypt("", "").equals(myCountryLocal, true)) {
            myCountryLocal = myCountryLocal!!.split(*charArrayOf())[0]
        }
        // A null or empty country falls back to FcaApplication's country.
        val myCountryUsed = (if (myCountryLocal.isNullOrEmpty()) FcaApplication.Companion.getCountry() else myCountryLocal!!).lowercase()
        var trailsArray: JsonArray?
        try {
            // A missing or non-object entry under the fixed key makes this cast throw, and the
            // catch treats that as no trails. The lower levels use nullable casts, so a missing
            // country gives null without throwing.
            val item = trails[StringDecryptor.decrypt("", "")] as JsonObject
            val trailItem = item.get(myCountryUsed) as JsonObject?
            trailsArray = trailItem?.get(country) as JsonArray?
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            trailsArray = null
        }
        if (trailsArray != null) {
            // An empty array gives an empty list, not null.
            return Gson().fromJson(trailsArray, Array<AlvoToApp>::class.java).asList()
        }
        return null
    }

}
