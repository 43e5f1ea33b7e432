/*
 * Builds the data behind a vehicle-info screen: a list of feature keys, four sets of legal terms
 * and a loading flag, each published through a LiveData pair. When constructed, the view model
 * launches one coroutine on `dispatcher`. That coroutine first copies country and language from
 * the repository preferences. It then picks a feature list, which may depend on whether the
 * vehicle has a connected TCU, and finally calls `updateTerms`, which reads the session's selected
 * vehicle to look up each terms set.
 */
package app.locale

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.AccountApi
import app.account.api.DefaultAccountRepository
import app.account.api.VehicleRepository
import app.alerts.util.CountryRegions.Countries
import app.alerts.util.LegalTermsLoader
import app.network.SessionHandler
import app.util.VehicleHelper
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.legal.LegalTerms
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class VehicleInfoViewModel @JvmOverloads constructor(repository: VehicleRepository = FcaApplication.vehicleRepository(),
                                                     sessionHandler: SessionHandler = FcaApplication.sessionHandler(),
                                                     val appName: String = StringDecryptor.decrypt("", ""),
                                                     accountApi: AccountApi = DefaultAccountRepository(),
                                                     val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel(repository = repository, authService = accountApi) {

    /**
     * `country` and `language` start from decrypted constants and keep them if the preferences
     * yield no value in `init`.
     */
    var country: String = StringDecryptor.decrypt("", "").lowercase()
    var language: String = StringDecryptor.decrypt("", "").lowercase()
    /**
     * `brand` starts as the application's default brand, and `updateTerms` later overwrites it
     * with the selected vehicle's make.
     */
    var brand: String = FcaApplication.getDefaultBrand().lowercase()

    /**
     * The mutable holders are public, but readers should observe the read-only `loading` and
     * `features` views.
     */
    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    val mutableFeatures = MutableLiveData<List<String>>()
    val features: LiveData<List<String>> = mutableFeatures

    /**
     * All writes use `postValue`, because this method runs on the `dispatcher` thread from `init`,
     * not on the main thread.
     */
    fun updateTerms(sessionHandler: SessionHandler) {

        val sdp = sessionHandler.selectedVehicle().sdp
        // The lowercased sub-make or make replaces `brand`, so the three lookups below and the
        // third one all use the vehicle's own brand.
        brand = sessionHandler.selectedVehicle().subMakeOrMake.lowercase()
        mutableTermsFirst.postValue(LegalTermsLoader.findLegalTerms(StringDecryptor.decrypt("", ""), sdp, brand, country, appName, sessionHandler))
        mutableTermsSecond.postValue(LegalTermsLoader.findLegalTerms(StringDecryptor.decrypt("", ""), sdp, brand, country, appName, sessionHandler))
        mutableTermsFourth.postValue(LegalTermsLoader.findLegalTerms(StringDecryptor.decrypt("", ""), sdp, brand, country, appName, sessionHandler))

        // The third terms set uses the preferences `country` only when both constant pairs differ;
        // otherwise it uses the vehicle's `market`.
        val termsLoading = if (StringDecryptor.decrypt("", "") != StringDecryptor.decrypt("", "") &&
            StringDecryptor.decrypt("", "") != StringDecryptor.decrypt("", "")) {
            country
        } else {
            sessionHandler.selectedVehicle().market
        }

        mutableTermsThird.postValue(LegalTermsLoader.findLegalTerms(StringDecryptor.decrypt("", ""), sdp, brand, termsLoading, appName, sessionHandler))
    }

    /**
     * These holders are declared before the `init` block, so they are already set when the
     * coroutine launched there calls `updateTerms`.
     */
    val mutableTermsFirst = MutableLiveData<LegalTerms>()
    val termsFirst: LiveData<LegalTerms> = mutableTermsFirst

    val mutableTermsSecond = MutableLiveData<LegalTerms>()
    val termsSecond: LiveData<LegalTerms> = mutableTermsSecond

    val mutableTermsThird = MutableLiveData<LegalTerms>()
    val termsThird: LiveData<LegalTerms> = mutableTermsThird

    val mutableTermsFourth = MutableLiveData<LegalTerms>()
    val termsFourth: LiveData<LegalTerms> = mutableTermsFourth

    /**
     * This is evaluated once at construction. The selected vehicle's `sdp` is compared without
     * regard to case, and the first match wins. Changing the vehicle later does not update
     * `modelCode`.
     */
    var modelCode: String? = when {
        sessionHandler.selectedVehicle().sdp.equals(StringDecryptor.decrypt("", ""), ignoreCase = true) -> StringDecryptor.decrypt("", "")
        sessionHandler.selectedVehicle().sdp.equals(StringDecryptor.decrypt("", ""), ignoreCase = true) -> StringDecryptor.decrypt("", "")
        else -> StringDecryptor.decrypt("", "")
    }

    init {
        viewModelScope.launch(dispatcher) {
            repository.getPreferences().value?.let {
                // Country is assigned before language because both language branches read the new
                // `country`.
                country = if (StringDecryptor.decrypt("", "") == StringDecryptor.decrypt("", "")) {
                    normalizeCountryCode(it.country.lowercase())
                }
                else {
                    it.country.lowercase()
                }

                // If `findLanguageCode` returns null, the lowercased preferences language is used
                // as is.
                language = if (StringDecryptor.decrypt("", "") == StringDecryptor.decrypt("", "")) resolveLanguage(country)
                else Countries.findLanguageCode(country, it.language.lowercase()) ?: it.language.lowercase()
            }
            // Only this branch sets `loading` to true; both branches set it back to false at the
            // end.
            if (appName == StringDecryptor.decrypt("", "") && StringDecryptor.decrypt("", "") != StringDecryptor.decrypt("", "")) {
                mutableLoading.postValue(true)
                // The deferred result is awaited at once, so the vehicle details are fetched
                // before a feature list is chosen.
                val vehicleDetailsDeferred = async { repository.getVehicleDetails() }
                val vehicleDetails = vehicleDetailsDeferred.await().value
                // `isConnected` is null when the details or the vehicle are missing, so `== true`
                // sends that case to the five-item list, just like an unconnected TCU.
                val isConnected = vehicleDetails?.vehicle?.let {
                    VehicleHelper.isConnectedTcu(it)
                }
                val featureList = if (isConnected == true) {
                    arrayListOf(
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", "")
                    )
                } else {
                    arrayListOf(
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", "")
                    )
                }

                mutableFeatures.postValue(featureList)
                // Terms are posted after the features and before `loading` is cleared, so
                // observers see the terms before loading ends.
                updateTerms(sessionHandler = sessionHandler)
                mutableLoading.postValue(false)
            }
            else {
                // This branch posts a fixed seven-item list without fetching vehicle details.
                mutableFeatures.postValue(
                    arrayListOf(
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", "")
                    )
                )
                updateTerms(sessionHandler = sessionHandler)
                mutableLoading.postValue(false)
            }
        }
    }
}
