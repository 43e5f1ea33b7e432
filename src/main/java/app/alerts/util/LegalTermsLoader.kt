/*
 * Resolves legal-terms text (terms, privacy, cookies) from a nested JSON config keyed by source,
 * category, language, region and country, and picks the mock JSON that backs such configs.
 * findLegalTerms normalizes each key level, replaces a level that is missing with a fixed key,
 * then tries the full path and up to four fallback paths in turn, keeping the first hit.
 * getMockTermsJson chooses a terms or subscription mock by environment, and loadJsonFromFileOrRaw
 * lets a file in the app's files directory override the bundled raw resource.
 */
package app.alerts.util

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.legal.LegalTerms
import com.zaldetra.global.myuconnect.utils.StringUtils
import com.google.gson.JsonObject
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import app.network.SessionHandler
import app.util.TextHelper
import java.io.File
import java.util.Locale
import app.alerts.util.DateFormatter.readRawResource

object LegalTermsLoader {

/**
 * Returns null only when no config is available; otherwise it returns a LegalTerms whose fields
 * are all null if every path fails. The casts at the source, category and language levels sit
 * outside any try, so the config must contain those objects or the call throws instead of falling
 * back.
 */
fun findLegalTerms(
    countryCode: String,
    originalCategoryId: String?,
    locale: String?,
    vin: String?,
    sourceKey: String = StringDecryptor.decrypt("", ""),
    sessionHandler: SessionHandler? = FcaApplication.sessionHandler(),
    mockLocalRuntimeVersions: JsonObject? = sessionHandler?.getLegalTermsConfig()
): LegalTerms? {
    // The default config comes from the session handler, so a null handler or config ends the
    // lookup here.
    mockLocalRuntimeVersions ?: return null

    val normalizedCategoryId = when {
        originalCategoryId.equals(StringDecryptor.decrypt("", ""), ignoreCase = true) -> StringDecryptor.decrypt("", "")
        originalCategoryId.equals(StringDecryptor.decrypt("", ""), ignoreCase = true) -> StringDecryptor.decrypt("", "")
        else -> StringDecryptor.decrypt("", "")
    }

    val categoryMap = mockLocalRuntimeVersions[sourceKey] as JsonObject
    // A category with no object in the config is replaced by a fixed category key, so later levels
    // are read under that key.
    val categoryId = if (categoryMap.get(normalizedCategoryId) as JsonObject? == null) {
        StringDecryptor.decrypt("", "")
    } else {
        normalizedCategoryId
    }

    // For one specific locale value, only the first element of its split is kept as the language.
    val normalizedLocale = if (locale.equals(StringDecryptor.decrypt("", ""), ignoreCase = true)) {
        locale!!.split(*charArrayOf())[0]
    } else {
        locale
    }

    // Empty or unaccepted locales use the application's default language, and Locale.ROOT
    // lowercasing keeps keys independent of the device locale.
    var languageCode = if (normalizedLocale.isNullOrEmpty() || !TextHelper.isAcceptedValue(normalizedLocale)) {
        FcaApplication.getDefaultLanguage()
    } else {
        normalizedLocale
    }.lowercase(Locale.ROOT)

    // When the requested language is missing, keep it and switch to the default key
    val languageMap = (mockLocalRuntimeVersions[sourceKey] as JsonObject)[categoryId] as JsonObject
    // originalLanguage keeps the requested code when it is replaced, so the later fallback paths
    // can retry it under the fixed category key.
    var originalLanguage: String? = null
    if (languageMap.get(languageCode) as JsonObject? == null) {
        val fallback = StringDecryptor.decrypt("", "")
        originalLanguage = languageCode
        languageCode = fallback
    }

    // The region key is the vin argument lowercased; a missing region is replaced like the
    // language, with originalRegion remembering the request.
    var regionCode = vin?.lowercase(Locale.ROOT)
    val countryMap = ((mockLocalRuntimeVersions[sourceKey] as JsonObject)[categoryId] as JsonObject)[languageCode] as JsonObject
    var originalRegion: String? = null
    if (countryMap.get(regionCode) as JsonObject? == null) {
        val fallback = StringDecryptor.decrypt("", "")
        originalRegion = regionCode
        regionCode = fallback
    }

    var jsonObj: JsonObject?
    try {
        // countryCode is not lowercased, so it must match the config's key case exactly; any
        // failed cast on this path is logged and treated as no match.
        jsonObj = ((((mockLocalRuntimeVersions[sourceKey] as JsonObject)[categoryId] as JsonObject)[languageCode] as JsonObject)[regionCode] as JsonObject)[countryCode] as JsonObject?
    } catch (e: Exception) {
        DebugLog.logError(e)
        jsonObj = null
    }

    // Fallback lookups using default keys
    if (jsonObj == null) {
        try {
            // Example: requested language "fr" missing, so languageCode holds the fixed key and
            // originalLanguage is "fr"; this path tries "fr" under the fixed category, the next
            // tries the fixed language, then the fixed region, then all fixed keys.
            jsonObj = ((((mockLocalRuntimeVersions[sourceKey] as JsonObject)[StringDecryptor.decrypt("", "")] as JsonObject)[originalLanguage ?: languageCode] as JsonObject)[originalRegion ?: regionCode] as JsonObject)[countryCode] as JsonObject?
        } catch (e: Exception) {
            DebugLog.logError(e)
        }
    }

    if (jsonObj == null) {
        try {
            jsonObj = ((((mockLocalRuntimeVersions[sourceKey] as JsonObject)[StringDecryptor.decrypt("", "")] as JsonObject)[StringDecryptor.decrypt("", "")] as JsonObject)[originalRegion ?: regionCode] as JsonObject)[countryCode] as JsonObject?
        } catch (e: Exception) {
            DebugLog.logError(e)
        }
    }

    if (jsonObj == null) {
        try {
            jsonObj = ((((mockLocalRuntimeVersions[sourceKey] as JsonObject)[StringDecryptor.decrypt("", "")] as JsonObject)[originalLanguage ?: languageCode] as JsonObject)[StringDecryptor.decrypt("", "")] as JsonObject)[countryCode] as JsonObject?
        } catch (e: Exception) {
            DebugLog.logError(e)
        }
    }

    if (jsonObj == null) {
        try {
            jsonObj = ((((mockLocalRuntimeVersions[sourceKey] as JsonObject)[StringDecryptor.decrypt("", "")] as JsonObject)[StringDecryptor.decrypt("", "")] as JsonObject)[StringDecryptor.decrypt("", "")] as JsonObject)[countryCode] as JsonObject?
        } catch (e: Exception) {
            DebugLog.logError(e)
        }
    }

    // Each field missing from the matched object stays null, and all stay null when no path
    // matched.
    val term = jsonObj?.get(StringDecryptor.decrypt("", ""))?.asString
    val privacy = jsonObj?.get(StringDecryptor.decrypt("", ""))?.asString
    val cookies = jsonObj?.get(StringDecryptor.decrypt("", ""))?.asString

    return LegalTerms(term, privacy, cookies)
}

/**
 * Example: default "en" with value "EN" returns "en" as given by the default; value "IT" returns
 * "it"; null or empty returns the default.
 */
fun getLowercaseOrDefault(defaultValue: String, value: String? = StringDecryptor.decrypt("", "")): String {
    var result = defaultValue
    if (!value.isNullOrEmpty() && !value.equals(defaultValue, ignoreCase = true)) {
        result = value.lowercase(Locale.ROOT)
    }
    return result
}

/**
 * Same test as getLowercaseOrDefault, but the first split part is returned without lowercasing.
 */
fun getFirstPartOrDefault(defaultValue: String, value: String? = StringDecryptor.decrypt("", "")): String {
    return if (!value.isNullOrEmpty() && !value.equals(defaultValue, ignoreCase = true)) {
        value.split(*charArrayOf())[0]
    } else {
        defaultValue
    }
}

/**
 * With emptyVersions true the terms mock is loaded, and a local file may override it; with false
 * the subscription mock is always read from raw resources. Any unmatched environment uses the prod
 * resources.
 */
fun getMockTermsJson(emptyVersions: Boolean = true): String {
    val workingEnv = if (StringDecryptor.decrypt("", "").isNotEmpty()) {
        StringDecryptor.decrypt("", "").lowercase(Locale.ROOT)
    } else {
        StringDecryptor.decrypt("", "")
    }

    return when (workingEnv) {
        StringDecryptor.decrypt("", "") -> if (emptyVersions) {
            loadJsonFromFileOrRaw(
                StringDecryptor.decrypt("", ""),
                R.raw.tnc_preprod_mock
            )
        } else {
            readRawResource(FcaApplication.getAppContext(), R.raw.subscription_preprod_mock)
        }
        StringDecryptor.decrypt("", "") -> if (emptyVersions) {
            loadJsonFromFileOrRaw(
                StringDecryptor.decrypt("", ""),
                R.raw.tnc_int_mock
            )
        } else {
            readRawResource(FcaApplication.getAppContext(), R.raw.subscription_int_mock)
        }
        StringDecryptor.decrypt("", "") -> if (emptyVersions) {
            loadJsonFromFileOrRaw(
                StringDecryptor.decrypt("", ""),
                R.raw.tnc_prod_mock
            )
        } else {
            readRawResource(FcaApplication.getAppContext(), R.raw.subscription_prod_mock)
        }
        else -> if (emptyVersions) {
            loadJsonFromFileOrRaw(
                StringDecryptor.decrypt("", ""),
                R.raw.tnc_prod_mock
            )
        } else {
            readRawResource(FcaApplication.getAppContext(), R.raw.subscription_prod_mock)
        }
    }
}

fun loadJsonFromFileOrRaw(fileName: String, rawResId: Int): String {
    // Only the file's existence is checked, on each call; an existing file is read even if its
    // content is empty.
    return if (!File(FcaApplication.getAppContext().filesDir, fileName).exists()) {
        readRawResource(FcaApplication.getAppContext(), rawResId)
    } else {
        StringUtils.getStringFromFile(FcaApplication.getAppContext(), fileName)
    }
}
}
