/*
 * Turns an incoming deep link into enrollment data for a vehicle. It reads a required VIN, an
 * optional body type, a country code and a boolean flag from the query parameters. A token is
 * attached only when the session is valid. fetchCurrentToken blocks the calling thread on
 * fetchToken, which requests the token from the repository and awaits it.
 */
package app.alerts.util

import android.net.Uri
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.enrollment.DealerLinkEnrollmentData
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.session.SessionInfo
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import app.account.api.VehicleRepository
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

@Suppress("NestedBlockDepth")
internal fun parseDealerLink(
    deepLink: Uri?,
    session: SessionInfo? = Gigya.getInstance().session,
): DealerLinkEnrollmentData? {
    if (deepLink == null) {
        DebugLog.log(StringDecryptor.decrypt("", ""))
        DebugLog.log(StringDecryptor.decrypt("", "") + null)
        return null
    }
    DebugLog.log(StringDecryptor.decrypt("", "") + deepLink)
    @Suppress("SwallowedException")
    val vin = try {
        // getQueryParameters gives a list, and indexing an empty one throws, so a link without
        // this parameter yields null for the whole result.
        deepLink.getQueryParameters(StringDecryptor.decrypt("", ""))[0]
    } catch (e: IndexOutOfBoundsException) {
        DebugLog.log(StringDecryptor.decrypt("", ""))
        return null
    }
    @Suppress("SwallowedException")
    val bodyType = try {
        deepLink.getQueryParameters(StringDecryptor.decrypt("", ""))[0]
    } catch (e: IndexOutOfBoundsException) {
        // A missing body type is not fatal; the null later makes windowSticker false.
        null
    }
    @Suppress("SwallowedException")
    val countryCode = try {
        // A supplied code is lowercased with the root locale, while the fallback uses the device
        // locale's country as returned.
        deepLink.getQueryParameters(StringDecryptor.decrypt("", ""))[0].lowercase(Locale.ROOT)
    } catch (e: IndexOutOfBoundsException) {
        Locale.getDefault().country
    }
    val windowSticker = try {
        // getBooleanQueryParameter returns the false default when the parameter is absent.
        deepLink.getBooleanQueryParameter(StringDecryptor.decrypt("", ""), false)
    } catch (e: IndexOutOfBoundsException) {
        DebugLog.log(StringDecryptor.decrypt("", ""))
        return null
    }
    // A null or invalid session skips the blocking token fetch, leaving authentication null.
    val enrollmentFlow = session != null && session.isValid
    val authentication = if (enrollmentFlow) {
        fetchCurrentToken()
    } else {
        null
    }
    DebugLog.log(StringDecryptor.decrypt("", ""))
    val dealerLinkEnrollmentData = DealerLinkEnrollmentData(
        vin = vin,
        authentication = authentication,
        windowSticker = bodyType != null,
        bodyType = bodyType,
        countryIso3 = countryCode,
        noVideo = windowSticker
    )
    // The copy clears authentication so the token is not written to the log.
    DebugLog.log(StringDecryptor.decrypt("", "") + dealerLinkEnrollmentData.copy(authentication = null))
    return dealerLinkEnrollmentData
}

/**
 * runBlocking holds the calling thread until the token arrives.
 */
fun fetchCurrentToken(vehicleRepository: VehicleRepository = FcaApplication.vehicleRepository()): String {
    return runBlocking {
        fetchToken(vehicleRepository)
    }
}

suspend fun fetchToken(vehicleRepository: VehicleRepository): String {
    return GlobalScope.async {
        vehicleRepository.getToken(StringDecryptor.decrypt("", ""))
    }.await()
}
