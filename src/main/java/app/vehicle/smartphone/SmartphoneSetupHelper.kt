/*
 * Pairs a vehicle through SmartphoneStation and maps link-type strings to display labels.
 * pairVehicle runs in a fixed order: it records a click on the activity, builds the station with a
 * deep link made from the VIN and PIN, starts it, and only then sends an analytics event.
 * mapLinkType is independent of pairing and returns one of a fixed set of decrypted labels,
 * title-cased.
 */
package app.vehicle.smartphone

import app.alerts.util.AnalyticsTracker
import app.storage.url.DeepLinkBuilder
import app.util.TextHelper
import com.zaldetra.global.myuconnect.activity.MainActivity
import com.zaldetra.global.myuconnect.utils.LinkType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.lantera.amimobilemodule.entrypoint.SmartphoneStation
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * The activity serves as the click tracker, the context passed to the station, and the source of
 * the package name.
 */
class SmartphoneSetupHelper(private val activity: MainActivity) {

    /**
     * The pin defaults to null, and that same value goes into both applyVehicle and the deep link.
     */
    suspend fun pairVehicle(vin: String, pin: String? = null) {
        activity.trackClickEvent(
            TrackedClickType.GENERIC_CLICK,
            StringDecryptor.decrypt(
                "",
                ""
            ),
            linkType = LinkType.CTA
        )

        // The station's config is filled in inside the lambda passed to applyVehicle.
        val station = SmartphoneStation.applyVehicle(activity, vin, pin) { config ->
            config.skipMagicButton = false
            config.nfcDeepLink = DeepLinkBuilder.buildUrlWithParams(vin, pin)
            config.nfcPackageName = activity.packageName
        }

        // Runs on the station that applyVehicle returned; if that call throws, nothing is started.
        station.start(activity)

        // Runs only after start returns, so a failure earlier in pairVehicle skips this event.
        AnalyticsTracker.trackEvent(
            analyticsName = StringDecryptor.decrypt(
                "",
                ""
            ),
            analyticsLabel = StringDecryptor.decrypt(
                "",
                ""
            ),
        )
    }


    fun mapLinkType(type: String): String {
        // The branches are checked in order and the first match wins; any unmatched type falls to
        // the else label.
        val mappedType = when (type) {
            StringDecryptor.decrypt(
                "",
                ""
            ) -> {
                StringDecryptor.decrypt(
                    "",
                    ""
                )
            }
            StringDecryptor.decrypt(
                "",
                ""
            ) -> {
                StringDecryptor.decrypt(
                    "",
                    ""
                )
            }
            StringDecryptor.decrypt(
                "",
                ""
            ) -> {
                StringDecryptor.decrypt(
                    "",
                    ""
                )
            }
            StringDecryptor.decrypt(
                "",
                ""
            ) -> {
                StringDecryptor.decrypt(
                    "",
                    ""
                )
            }
            StringDecryptor.decrypt(
                "",
                ""
            ) -> {
                StringDecryptor.decrypt(
                    "",
                    ""
                )
            }
            StringDecryptor.decrypt(
                "",
                ""
            ) -> {
                StringDecryptor.decrypt(
                    "",
                    ""
                )
            }
            else -> {
                StringDecryptor.decrypt(
                    "",
                    ""
                )
            }
        }
        // Title-casing is applied to every branch, so callers always get the same casing.
        return TextHelper.toTitleCase(mappedType)
    }
}
