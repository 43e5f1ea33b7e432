/*
 * Loads a list of trail apps for the current vehicle and exposes it with a loading flag. It also
 * decides whether trail features are shown and how a chosen app is opened. loadTrailsApps raises
 * loading, then reads app data from the repository cache or from a bundled raw resource. It
 * filters that data through loadTrails using the vehicle make and the country, and finally clears
 * loading. trailsApps starts as null, so observers see null until the first load succeeds.
 */
package app.alvoto.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.VehicleRepository
import app.alerts.util.loadRawResource
import app.alerts.util.TrailsLoader.loadTrails
import app.alerts.util.logError
import app.util.hasAnyService
import app.util.openAppStore
import app.util.LiveDataCombiner.openUrl
import app.vehicle.viewmodel.BaseViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.enrollment.isTrailVisible
import com.zaldetra.global.myuconnect.model.alvoto.AlvoToApp
import com.google.gson.JsonObject
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.launch

class AlvoToViewModel(
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
) : BaseViewModel(repository) {

    private val loadingMutable = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = loadingMutable

    private var trailsAppsMutable: MutableLiveData<List<AlvoToApp>> = MutableLiveData(null)
    val trailsApps: LiveData<List<AlvoToApp>>
        get() = trailsAppsMutable

    fun loadTrailsApps(
        context: Context,
        country: String = StringDecryptor.decrypt("", "")
    ) {
        // postValue allows this call from any thread; the coroutine below runs on viewModelScope's
        // main dispatcher, so assigning value directly there is allowed.
        loadingMutable.postValue(true)
        viewModelScope.launch {
            try {
                // Falls back to the bundled raw resource when nothing is cached
                val jsonString: JsonObject = repository.cachedAlvoToApps()
                    ?: loadRawResource(
                        context,
                        JsonObject::class.java,
                        StringDecryptor.decrypt("", ""),
                        R.raw.jeep_trails_apps,
                        StringDecryptor.decrypt("", "")
                    )
                // The make comes from whatever vehicle details are loaded at this moment; if none
                // are loaded yet, null is passed to loadTrails.
                val make = vehicleDetailsLiveData.value?.vehicle?.make
                trailsAppsMutable.value = loadTrails(jsonString, make, country)
            } catch (e: Exception) {
                // On any failure the previous list is kept and only the error is logged.
                logError(e)
            }
            // Placed after the try/catch so loading is cleared whether the load succeeds or
            // throws.
            loadingMutable.postValue(false)
        }
    }

    /**
     * Evaluated once when the view model is constructed, so later changes to vehicle details do
     * not update it.
     */
    val trailVisible: Boolean =
        isTrailVisible() && vehicleDetailsLiveData.value.hasAnyService(VehicleServiceType.JTRAILS2)

    // Either opens the web link with its base replaced, or the app's store page
    fun openTrailApp(context: Context, app: AlvoToApp) {
        // Which branch runs is decided by comparing two decrypted values; the app only supplies
        // the web link or the store id.
        if (StringDecryptor.decrypt("", "") == StringDecryptor.decrypt("", "")) {
            val baseUrl = StringDecryptor.decrypt("", "")
            // If the app has no link data, webAppLink is null and nothing is opened.
            val webAppLink = app.appLink?.webAppLink?.replace(StringDecryptor.decrypt("", ""), baseUrl)
            if (webAppLink != null) {
                openUrl(context, webAppLink)
            }
        } else {
            // If there is no Android app id, nothing happens.
            app.appLink?.androidAppId?.let { id -> openAppStore(context, id) }
        }
    }

}
