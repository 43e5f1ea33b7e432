/*
 * Holds the answers gathered across a multi-step enrollment flow (VIN, customer, vehicle details,
 * tax identity and a submitted flag) as plain mutable fields that screens read and write directly.
 * Outcomes are announced to the UI as one-shot events: each notify method posts a new
 * ConsumableValue to its own private MutableLiveData, exposed read-only. Privacy consent and the
 * saved vehicle list are read straight from the repository. Submission is only allowed once the
 * flow is marked submitted and the region flag is on.
 */
package app.enrollment.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.enrollment.isEnrollmentVisibleLatam
import com.zaldetra.global.myuconnect.model.enrollment.VehicleDetailsFromVinResponse

/**
 * Both defaults are evaluated when the view model is constructed, so latamEnabled is fixed for its
 * lifetime; tests can pass their own repository and flag.
 */
class EnrollmentViewModel2(
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
    val latamEnabled: Boolean = isEnrollmentVisibleLatam()
) : BaseViewModel(repository) {
    //region Data
    var vin: String? = null
    var customerName: String? = null
    var vehicleDetails: VehicleDetailsFromVinResponse? = null
    var taxId: String? = null
    var taxType: String? = null

    /**
     * taxType keeps the enum's value string rather than the enum itself, so callers compare
     * strings: true gives TaxType.CPF.value, false gives TaxType.CNPJ.value.
     */
    fun setTaxIdentity(taxId: String, isTaxCpf: Boolean) {
        this.taxId = taxId
        taxType = (if (isTaxCpf) TaxType.CPF else TaxType.CNPJ).value
    }

    var submitted: Boolean = false
    //endregion Data

    //region UI Events
    private val vehicleFoundEvent: MutableLiveData<ConsumableValue<Unit>> = MutableLiveData()
    /**
     * Each event pairs a private mutable source with a public read-only view, so only the notify
     * methods below can emit.
     */
    val vehicleFoundLive: LiveData<ConsumableValue<Unit>> = vehicleFoundEvent

    private val dataSavedEvent: MutableLiveData<ConsumableValue<Unit>> = MutableLiveData()
    val dataSavedLive: LiveData<ConsumableValue<Unit>> = dataSavedEvent

    private val consentEvent: MutableLiveData<ConsumableValue<Unit>> = MutableLiveData()
    val consentLive: LiveData<ConsumableValue<Unit>> = consentEvent

    private val errorEvent: MutableLiveData<ConsumableValue<Unit>> = MutableLiveData()
    val errorLive: LiveData<ConsumableValue<Unit>> = errorEvent
    //endregion UI Events

    fun canSubmit(): Boolean {
        // Both conditions must hold: with submitted true but latamEnabled false this returns
        // false.
        return latamEnabled && submitted
    }

    /**
     * The getter calls repository.privacyConsent() on every access rather than caching it, so
     * observers should keep the reference they first obtained.
     */
    val privacyConsentLive: LiveData<Boolean?>
        get() = repository.privacyConsent()

    fun resetPrivacyConsent() {
        repository.setPrivacyConsent(false)
    }

    fun getVehicleList(): LiveData<List<VehicleDetails>> {
        return repository.getAllVehicleDetails()
    }

    fun notifyVehicleFound() {
        // setValue must run on the main thread, so the notify methods must be called from UI code,
        // not from background work.
        vehicleFoundEvent.setValue(ConsumableValue(Unit))
    }

    fun notifyDataSaved() {
        dataSavedEvent.setValue(ConsumableValue(Unit))
    }

    fun notifyError() {
        errorEvent.setValue(ConsumableValue(Unit))
    }

    fun notifyConsent() {
        consentEvent.setValue(ConsumableValue(Unit))
    }

    //region Helpers
    enum class TaxType(val value: String) {
        CPF(""),
        CNPJ("");
    } //endregion Helpers
}
