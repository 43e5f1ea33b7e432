/*
 * Backs a service-history screen: it fetches the vehicle's history and service category list,
 * holds the form fields for one entry, and sends save, duplicate or delete requests through the
 * base class's repository. Categories and form fields live in the SavedStateHandle, so they come
 * back after process recreation, while history and the busy and event streams start empty. Setters
 * fill the form, and canSave plus the checks in saveHistoryItem gate submission. Each network call
 * runs in viewModelScope behind a busy flag: fetching for loads, and saving shared by save and
 * delete, so repeat taps during a call are ignored.
 */
package app.servicescheduler.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.api.VehicleAccountRepository
import app.alerts.util.ConsumableValue
import app.util.LiveDataCombiner
import app.util.updateValue
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.servicescheduler.DeleteNonFcaServiceHistoryRequest
import com.zaldetra.global.myuconnect.model.servicescheduler.NonFcaServiceCategoryItem
import com.zaldetra.global.myuconnect.model.servicescheduler.PutNonFcaServiceHistoryRequest
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceHistoryItem
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlinx.coroutines.launch

class ServiceHistoryViewModel @JvmOverloads constructor(
    val handle: SavedStateHandle,
    val market: String = FcaApplication.sessionHandler().market(),
    val vin: String = FcaApplication.sessionHandler().selectedVehicle().vin,
    service: VehicleAccountRepository = FcaApplication.vehicleRepository(),
) : BaseViewModel(service) {
    /**
     * Built once per instance, so every date shown through it uses the same style and time zone.
     */
    val dateFormat = createDateFormat()

    /**
     * Starts false; the fetch sets it false on success and true on failure, and a successful save
     * or delete sets it true.
     */
    private val loadingFlag = handle.getLiveData(StringDecryptor.decrypt("", ""), false)
    val loading: LiveData<Boolean> get() = loadingFlag
    private val mutableHistory = MutableLiveData<List<ServiceHistoryItem>>()
    val history: LiveData<List<ServiceHistoryItem>> get() = mutableHistory
    /**
     * Stays null until the first successful fetch, and selectItemsByIds returns null while it is
     * null or empty.
     */
    private val mutableCategories = handle.getLiveData<List<NonFcaServiceCategoryItem>?>(StringDecryptor.decrypt("", ""), null)
    val categories: LiveData<List<NonFcaServiceCategoryItem>?> get() = mutableCategories

    private val mutableMileage = handle.getLiveData<Number?>(StringDecryptor.decrypt("", ""), null)
    private val mutableDealer = handle.getLiveData<String?>(StringDecryptor.decrypt("", ""), null)
    private val mutableSelectedItems = handle.getLiveData<Set<NonFcaServiceCategoryItem>?>(StringDecryptor.decrypt("", ""), null)
    val selectedItems: LiveData<Set<NonFcaServiceCategoryItem>?> get() = mutableSelectedItems
    private val mutableRemarks = handle.getLiveData<String?>(StringDecryptor.decrypt("", ""), null)
    private val mutableReference = handle.getLiveData<String?>(StringDecryptor.decrypt("", ""), null)
    private val mutableCost = handle.getLiveData<String?>(StringDecryptor.decrypt("", ""), null)
    private val mutableProvider = handle.getLiveData<String?>(StringDecryptor.decrypt("", ""), null)
    /**
     * The lambda reads the sources by the order they are passed: mileage, dealer, selection. It is
     * true only when mileage is non-null and not zero, dealer is non-empty and at least one
     * category is selected.
     */
    val canSave: LiveData<Boolean> = LiveDataCombiner.combine(mutableMileage, mutableDealer, selectedItems) {
        val mileage = it[0] as? Number
        val dealer = it[1] as? String
        val selected = it[2] as? Set<*>
        mileage != null && mileage != 0 && dealer != null && dealer.isNotEmpty() && selected != null && selected.isNotEmpty()
    }

    private val mutableSaving = MutableLiveData<Boolean>()
    val saving: LiveData<Boolean> get() = mutableSaving

    private val mutableFetching = MutableLiveData<Boolean>()
    val fetching: LiveData<Boolean> get() = mutableFetching

    private val mutableError = MutableLiveData<ConsumableValue<String>>()
    val error: LiveData<ConsumableValue<String>> get() = mutableError

    private val mutableFailure = MutableLiveData<ConsumableValue<Unit>>()
    val failure: LiveData<ConsumableValue<Unit>> get() = mutableFailure

    private val mutableMessage = MutableLiveData<ConsumableValue<String>>()
    val message: LiveData<ConsumableValue<String>> get() = mutableMessage

    init {
        // Runs at construction, so the first fetch starts as soon as the ViewModel exists.
        loadHistory()
        loadingFlag.value = false
    }

    /**
     * A long-style date format for the default locale; TimeZone.getTimeZone falls back to GMT when
     * the id is not recognised.
     */
    fun createDateFormat() = SimpleDateFormat.getDateInstance(DateFormat.LONG).apply { timeZone = TimeZone.getTimeZone(StringDecryptor.decrypt("", "")) }

    fun loadHistory() {
        // Ignores a second call while a fetch is in flight.
        if (mutableFetching.value == true) {
            return
        }
        mutableFetching.value = true
        viewModelScope.launch {
            try {
                val response = repository.getServiceHistory(market, vin)
                mutableHistory.value = response.serviceHistory
                mutableCategories.updateValue(response.nonFcaServiceCategoryList)
                loadingFlag.value = false
            } catch (e: Exception) {
                mutableFailure.value = ConsumableValue(Unit)
                loadingFlag.value = true
            }
            // Cleared after both branches so a failed fetch does not block later retries.
            mutableFetching.value = false
        }
    }

    fun saveHistoryItem(duplicate: Boolean) {
        if (mutableSaving.value == true) {
            return
        }
        // These checks repeat the canSave rules; each failure posts a message and returns before
        // the saving flag is set, so no request is sent.
        val mileage = mutableMileage.value
        if (mileage == null || mileage == 0) {
            mutableMessage.value = ConsumableValue<String>(StringDecryptor.decrypt("", ""))
            return
        }
        val dealer = mutableDealer.value
        if (dealer.isNullOrEmpty()) {
            mutableMessage.value = ConsumableValue<String>(StringDecryptor.decrypt("", ""))
            return
        }
        // Joins the ids of the selected categories
        val checkedIds = mutableSelectedItems.value?.joinToString { it.id.toString() }?.replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
        // Null when nothing was ever selected, empty when the set is empty; both stop the save.
        if (checkedIds.isNullOrEmpty()) {
            mutableMessage.value = ConsumableValue<String>(StringDecryptor.decrypt("", ""))
            return
        }
        // A duplicate uses the other operation string and sends no remarks.
        val operation = if (duplicate) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", "")
        val remarks = if (duplicate) null else mutableRemarks.value
        // Fields are read before launching, so edits made while the request runs do not change it.
        val cost = mutableCost.value
        val provider = mutableProvider.value
        val reference = mutableReference.value
        mutableSaving.value = true
        viewModelScope.launch {
            try {
                val request = PutNonFcaServiceHistoryRequest(operation, remarks, reference, checkedIds, cost, provider, mileage, dealer)
                val response = repository.putNonFcaServiceHistory(market, vin, request)
                // The response status is posted on the error stream whatever its content, and
                // failures of the call itself go to failure instead.
                mutableError.value = ConsumableValue<String>(response.status)
                loadingFlag.value = true
            } catch (e: Exception) {
                mutableFailure.value = ConsumableValue(Unit)
            }
            mutableSaving.value = false
        }
    }

    fun deleteHistoryItem() {
        // Shares the saving flag with saveHistoryItem, so a save and a delete never run at once.
        if (mutableSaving.value == true) {
            return
        }
        val remarks = mutableRemarks.value
        if (remarks.isNullOrEmpty()) {
            mutableMessage.value = ConsumableValue<String>(StringDecryptor.decrypt("", ""))
            return
        }
        mutableSaving.value = true
        viewModelScope.launch {
            try {
                // The stored remarks are the request's only field, so a delete needs them set
                // first.
                val request = DeleteNonFcaServiceHistoryRequest(remarks)
                val response = repository.deleteNonFcaServiceHistory(market, vin, request)
                mutableError.value = ConsumableValue<String>(response.status)
                loadingFlag.value = true
            } catch (e: Exception) {
                mutableFailure.value = ConsumableValue(Unit)
            }
            mutableSaving.value = false
        }
    }

    fun setMileage(value: Number?) {
        mutableMileage.updateValue(value)
    }

    fun setDealer(value: String?) {
        mutableDealer.updateValue(value)
    }

    fun setSelectedItems(value: Set<NonFcaServiceCategoryItem>?) {
        mutableSelectedItems.updateValue(value)
    }

    fun setRemarks(value: String?) {
        mutableRemarks.updateValue(value)
    }

    fun setReference(value: String?) {
        mutableReference.updateValue(value)
    }

    fun setCost(value: String?) {
        mutableCost.updateValue(value)
    }

    fun setProvider(value: String?) {
        mutableProvider.updateValue(value)
    }

    /**
     * Returns null for blank ids or when categories are null or empty; otherwise maps each id to
     * its category, in the order the ids are given.
     */
    fun selectItemsByIds(ids: String?) = if (ids.isNullOrBlank()) {
        null
    } else mutableCategories.value?.takeIf { it.isNotEmpty() }?.let { items ->
        ids.split(StringDecryptor.decrypt("", "")).map { it.trim().toInt() }.mapNotNull {
            items.firstOrNull { item -> item.id == it }
        }
    }
}
