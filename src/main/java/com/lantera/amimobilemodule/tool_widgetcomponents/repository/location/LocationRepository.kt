package com.lantera.amimobilemodule.tool_widgetcomponents.repository.location

import android.content.Context
import android.telephony.TelephonyManager

/** Where the phone is, as far as the module needs it. */
class LocationRepository(private val context: Context) {
    /** The country of the mobile network (ISO code, upper case), or of the SIM; null when unknown. */
    val currentCountryIso: String?
        get() {
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return null
            return (telephony.networkCountryIso?.takeIf { it.isNotEmpty() }
                ?: telephony.simCountryIso?.takeIf { it.isNotEmpty() })?.uppercase()
        }
}
