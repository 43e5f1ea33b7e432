/*
 * Caches legal-terms data as nested maps in the app's files directory and picks out one entry from
 * those maps. loadTerms first writes a string built from five StringDecryptor.decrypt pieces to a
 * file, then reads a named file through StringUtils and parses it with Gson into five levels of
 * HashMap ending in LegalTerms. saveTerms writes the same five pieces followed by the given data.
 * findTerms walks the levels in a fixed order and rewrites the URL tokens of the entry it finds,
 * and the document overload maps its arguments onto it.
 */
package app.alerts.util

import android.content.Context
import com.zaldetra.global.myuconnect.model.legal.LegalTerms
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import app.util.TextHelper
import java.io.File
import java.util.HashMap

object LegalTermsCache {

    fun loadTerms(context: Context): HashMap<String, HashMap<String, HashMap<String, HashMap<String, HashMap<String, LegalTerms>>>>>? {
        // The file is created before the try so that the catch block can delete it.
        val file: File = File(context?.filesDir, StringDecryptor.decrypt("", ""))
        return try {
            val firstSegment = StringDecryptor.decrypt("", "")
            val secondSegment = StringDecryptor.decrypt("", "")
            // The write comes before the read, and if it throws, the read and parse are skipped
            // and null is returned.
            AESHelper.writeToFile(StringDecryptor.decrypt("", "") + firstSegment + StringDecryptor.decrypt("", "") + secondSegment + StringDecryptor.decrypt("", ""), file)
            val termsJson = StringUtils.getStringFromFile(context, StringDecryptor.decrypt("", ""))
            val legalTermsReference = object : TypeToken<HashMap<String?,
                    HashMap<String?,
                            HashMap<String?,
                                    HashMap<String?,
                                            HashMap<String?, LegalTerms>>>>>>() {}
            // Gson returns null for null JSON input, so the caller then gets null without an
            // exception.
            Gson().fromJson(termsJson, legalTermsReference.type)
        } catch (ex: Exception) {
            // Any failure in the write, the read or the parse deletes the written file and returns
            // null, so the caller cannot tell these cases apart.
            file.delete()
            null
        }
    }

    /**
     * The file name and the last piece written are the same value, and exceptions are not passed
     * to the caller.
     */
    fun saveTerms(context: Context, legalTermsData: String = StringDecryptor.decrypt("", "")) {
        val file: File = File(context?.filesDir, legalTermsData)
        try {
            val firstSegment = StringDecryptor.decrypt("", "")
            val secondSegment = StringDecryptor.decrypt("", "")
            AESHelper.writeToFile(StringDecryptor.decrypt("", "") + firstSegment + StringDecryptor.decrypt("", "") + secondSegment + StringDecryptor.decrypt("", "") + legalTermsData, file)
        } catch (ex: Exception) {
            file.delete()
        }
    }

    fun findTerms(termsMap: HashMap<String, HashMap<String, HashMap<String, HashMap<String, HashMap<String, LegalTerms>>>>>,
                  language: String,
                  country: String,
                  brand: String,
                  legalTermType: String = StringDecryptor.decrypt("", ""),
                  legalTermsPlaceholderTypeCountry: String,
                  legalTermsPlaceholderTypeVehicle: String): LegalTerms? {
        // The levels are read in this order: term type, country, brand, one fixed inner key and
        // then language. Any level that is missing ends the lookup with null.
        val legalTerms = termsMap.get(legalTermType) ?: return null
        // Country and brand lookups fall back to a fixed key when the given one is missing
        val legalTermsForCountry = legalTerms.get(country)
                ?: legalTerms.get(StringDecryptor.decrypt("", ""))
                ?: return null
        val legalTermForBrand = legalTermsForCountry.get(brand)
                ?: legalTermsForCountry.get(StringDecryptor.decrypt("", ""))
                ?: return null
        // This level is never chosen by a parameter; only the language picks the leaf, so an
        // unknown language returns null even when the brand matched.
        val legalTerm = legalTermForBrand.get(StringDecryptor.decrypt("", ""))?.get(language) ?: return null
        // Only the URL is rewritten, and a null URL stays null.
        val url = legalTerm.url?.let {
            // The country placeholder is lowercased before substitution, so "IT" becomes "it".
            TextHelper.substituteLocaleTokens(it, brand, legalTermsPlaceholderTypeCountry.lowercase(), legalTermsPlaceholderTypeVehicle)
        }
        return legalTerm.copy(url)
    }

    /**
     * The links of a document type for a vehicle (or the user: [key] is the vehicle's make or the
     * user's key), in the market's language; the vehicle's sdp fills the links' vehicle token.
     */
    @JvmName("findDocumentTerms")
    fun findTerms(
        cached: HashMap<String, HashMap<String, HashMap<String, HashMap<String, HashMap<String, LegalTerms>>>>>,
        docType: String,
        sdp: String?,
        key: String,
        brand: String,
        countryCode: String,
        language: String,
    ): LegalTerms? = findTerms(cached, language, countryCode, key, docType, countryCode, sdp ?: brand)
}
