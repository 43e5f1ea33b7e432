/*
 * Handles a user's data-sharing consent for one vehicle and the per-VIN prompt that asks for it.
 * updateDataSharing posts the choice, clears loading, stores the matching consent status on
 * success and emits a banner for success, timeout or other failure. markPromptShown and
 * shouldShowPrompt share one JSON map of VIN to Boolean in the secure preferences. The prompt also
 * needs a remote config flag to be on.
 */
package app.vehicle.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.alerts.util.PreferenceStore
import app.alerts.util.SecurePrefs
import app.util.isTimeout
import com.android.volley.VolleyError
import com.fca.myconnect.utils.ConsentProfilingStatus
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.Vehicle
import com.zaldetra.global.myuconnect.model.BannerTypeData
import com.zaldetra.global.myuconnect.model.dataConsent.DataSharingPreferenceType
import com.zaldetra.global.myuconnect.model.dataConsent.PostDataSharingRequest
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DataConsentViewModel(
repository: VehicleRepository = FcaApplication.vehicleRepository(),
remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig,
preferences: SharedPreferences = SecurePrefs.getPrefs(),
private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel(repository = repository, remoteConfig = remoteConfig) {
private val securePreferences = preferences
private val loadingState = MutableLiveData<Boolean>()
val loading: LiveData<Boolean> = loadingState

private val bannerState = MutableLiveData<ConsumableValue<BannerTypeData>>()
val banner: LiveData<ConsumableValue<BannerTypeData>> = bannerState

private var vehicleState = MutableLiveData<Vehicle>()
var vehicle: LiveData<Vehicle> = vehicleState

fun loadVehicle(vin: String) {
// Runs on the injected dispatcher, IO by default, so the result is posted with postValue rather
// than set with value, which LiveData allows only on the main thread.
viewModelScope.launch(dispatcher) {
vehicleState.postValue(repository.getVehicle(vin))
}
}

fun updateDataSharing(type: DataSharingPreferenceType, vin: String) {
loadingState.value = true
// No dispatcher is given, so this runs on viewModelScope's main-thread dispatcher, which is why
// the LiveData values below are set directly.
viewModelScope.launch {
val response = repository.postDataSharingPreference(session.userId(), vin,
PostDataSharingRequest(type.type)
)
// Loading is cleared before the result is inspected, so it ends for every outcome, including ones
// the when ignores.
loadingState.value = false
when (response) {
is Result2.Success<*> -> {
val status = when (type) {
DataSharingPreferenceType.ACCEPTED -> ConsentProfilingStatus.ACCEPTED
DataSharingPreferenceType.DECLINED -> ConsentProfilingStatus.DECLINED
}
repository.updateConsentProfilingStatus(vin, status)
bannerState.value = ConsumableValue(BannerTypeData.Success(
title = StringDecryptor.decrypt("", ""),
description = StringDecryptor.decrypt("", "")
))
}
is Result2.Failure -> {
// Only a VolleyError that reports a timeout gives the Timeout banner. Any other error type, or a
// null error, falls through to the Error banner.
if ((response.error as? VolleyError)?.isTimeout() == true) {
bannerState.value = ConsumableValue(BannerTypeData.Timeout(
title = StringDecryptor.decrypt("", ""),
description = StringDecryptor.decrypt("", "")
))
} else {
bannerState.value = ConsumableValue(BannerTypeData.Error(
title = StringDecryptor.decrypt("", ""),
description = StringDecryptor.decrypt("", "")
))
}
}
else -> {}
}
}
}

fun markPromptShown(vin: String) {
// Entries already stored are kept, and writing the same VIN again just overwrites its true.
val map = readPromptMap() ?: mutableMapOf()
map[vin] = true
PreferenceStore.instance.put(securePreferences, StringDecryptor.decrypt("", ""), map)
}

fun shouldShowPrompt(vin: String?): Boolean {
// A null VIN or a VIN with no entry counts as not disabled.
val promptDisableByUser = vin?.let { readPromptMap()?.get(vin) } ?: false
return remoteConfig.getBoolean(StringDecryptor.decrypt("", "")) && !promptDisableByUser
}

// Per-VIN flags stored as JSON in the preferences
private fun readPromptMap(): MutableMap<String, Boolean>? {
// A missing key yields null, which both callers treat as an empty map.
return securePreferences.getString(StringDecryptor.decrypt("", ""), null)?.let { json ->
PreferenceStore.instance.getGson()
.fromJson(json, Map::class.java) as MutableMap<String, Boolean>?
}
}
}
