package app.util

import android.content.SharedPreferences
import com.zaldetra.global.myuconnect.model.csl.ChargeStationLocatorModel

private const val KEY_CSL_FILTER = "csl_connector_filter"

/** The connector types the charge station search keeps to (CslFilterActivity saves them); null when none is picked. */
fun getCslFilter(prefs: SharedPreferences): List<ChargeStationLocatorModel.ConnectorType>? =
    prefs.getStringSet(KEY_CSL_FILTER, null)
        ?.mapNotNull { name -> ChargeStationLocatorModel.ConnectorType.values().firstOrNull { it.name == name } }
        ?.takeIf { it.isNotEmpty() }

/** Keeps [types] as the charge station search's connector filter. */
fun saveCslFilter(prefs: SharedPreferences, types: List<ChargeStationLocatorModel.ConnectorType>) {
    prefs.edit().putStringSet(KEY_CSL_FILTER, types.map { it.name }.toSet()).apply()
}
