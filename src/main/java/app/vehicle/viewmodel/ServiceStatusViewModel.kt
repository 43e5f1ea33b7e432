package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.navigation.servicestatus.ServiceStatusItem
import app.network.SessionHandler
import app.util.TextHelper
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceListReviewItem
import com.zaldetra.global.myuconnect.model.servicestatus.GetVehicleDetailsResponse
import com.zaldetra.global.myuconnect.model.servicestatus.MpiApprovalState
import com.zaldetra.global.myuconnect.model.servicestatus.MpiReviewRequest
import com.zaldetra.global.myuconnect.model.servicestatus.RejectReason
import com.zaldetra.global.myuconnect.model.servicestatus.ServiceInfoProgressViewData
import com.zaldetra.global.myuconnect.model.servicestatus.getNaftaServiceStatus
import kotlinx.coroutines.launch

/** Where the review of the dealer's estimate stands: still to answer, or answered (approved: any service added). */
sealed class EstimateState {
    object Pending : EstimateState()
    data class Approved(val isApproved: Boolean) : EstimateState()
}

/**
 * The vehicle's service visit at the dealer (ServiceStatusActivity and its screens): its progress, and the review
 * of the services the inspection recommends: each pending one is added unless the owner declines it, with a reason.
 */
class ServiceStatusViewModel(
    private val repository: VehicleRepository = FcaApplication.vehicleRepository(),
    private val session: SessionHandler = FcaApplication.sessionHandler()
) : ViewModel() {

    /** The visit, fetched when first observed (null when there is none or the backend fails). */
    val vehicleDetails: LiveData<GetVehicleDetailsResponse?> =
        repository.serviceStatus(session.selectedVin().orEmpty()).map { it as? GetVehicleDetailsResponse }

    val serviceInfo: LiveData<ServiceInfoProgressViewData?> = vehicleDetails.map { details ->
        details?.getNaftaServiceStatus()?.let { ServiceInfoProgressViewData(it, details.eventTimeStamp, details.completedDateTime) }
    }
    val progressState: LiveData<Boolean> = MutableLiveData(false)
    val errorEvent: LiveData<ConsumableValue<Unit>> = MutableLiveData()

    /** The estimate can still be answered (the dealer's quote has not expired). */
    val reviewEstimateAvailable: Boolean get() = vehicleDetails.value?.estimateExpired != true

    /** The owner's answer per pending service id (true: added), where it differs from the default, added. */
    private val answers = MutableLiveData<Map<String, Boolean>>(emptyMap())
    private var answersBeforeEdit: Map<String, Boolean> = emptyMap()
    private val termsAccepted = MutableLiveData(false)
    val selectedRejectReason = MutableLiveData<RejectReason?>(null)
    val estimateState = MutableLiveData<EstimateState>(EstimateState.Pending)
    val loading = MutableLiveData(false)
    /** The edit sheet's view of [loading]: true once nothing is being sent. */
    val loadingState: LiveData<Boolean> = loading.map { !it }

    val statusBanner = MutableLiveData<ConsumableValue<Boolean>>()
    val errorBanner = MutableLiveData<ConsumableValue<Unit>>()
    val errorBannerEvent = MutableLiveData<ConsumableValue<Unit>>()
    val nextStep = MutableLiveData<ConsumableValue<Unit>>()
    val dismissEvent = MutableLiveData<ConsumableValue<Unit>>()

    private val pendingServices get() = vehicleDetails.value?.mpiDetails?.mpiServices.orEmpty()
        .filter { it.approvalState == null || it.approvalState == MpiApprovalState.PENDING }

    private fun isAdded(id: String?) = answers.value.orEmpty()[id] ?: true

    /** The added services under their header, then the declined ones under theirs (a "none" row when a side is empty). */
    val addedRejectedItems: LiveData<List<ServiceStatusItem>> = MediatorLiveData<List<ServiceStatusItem>>().apply {
        val update = {
            val currency = vehicleDetails.value?.currency
            value = listOf(true, false).flatMap { added ->
                val services = pendingServices.filter { isAdded(it.id) == added }
                    .map { ServiceStatusItem(content = it, currency = currency, isAdded = added) }
                listOf(ServiceStatusItem(isHeader = true, headerTitle = TextHelper.localize(if (added) "SS_ADDED" else "SS_REJECTED"))) +
                    services.ifEmpty { listOf(ServiceStatusItem(isAdded = added)) }
            }
        }
        addSource(vehicleDetails) { update() }
        addSource(answers) { update() }
    }

    /** Some service is declined: the owner must give a reason. */
    val rejectEnabled: LiveData<Boolean> = addedRejectedItems.map { items -> items.any { it.content != null && !it.isAdded } }

    val approveEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val update = { value = termsAccepted.value == true && (rejectEnabled.value != true || selectedRejectReason.value != null) }
        addSource(termsAccepted) { update() }
        addSource(rejectEnabled) { update() }
        addSource(selectedRejectReason) { update() }
    }

    val serviceItems: LiveData<List<ServiceListReviewItem>> = vehicleDetails.map { details ->
        details?.originalServices.orEmpty().map { ServiceListReviewItem(it.name, it.cost.toDoubleOrNull(), details?.currency) }
    }
    val inspectedItems: LiveData<List<String>?> = vehicleDetails.map { it?.mpiDetails?.inspectedItems }

    /** Adds the service of [item] when [isAdded] is false, declines it when true (the row's icon toggles it). */
    fun onReviewEstimateAdded(item: ServiceStatusItem, isAdded: Boolean) {
        val id = item.content?.id ?: return
        answers.value = answers.value.orEmpty() + (id to !isAdded)
    }

    fun setTermsAccepted(accepted: Boolean) {
        termsAccepted.value = accepted
    }

    fun selectRejectReason(position: Int) {
        selectedRejectReason.value = RejectReason.values().getOrNull(position)
    }

    /** The edit sheet opens: the answers so far are kept to go back to. */
    fun loadData() {
        answersBeforeEdit = answers.value.orEmpty()
    }

    /** The edit sheet closes without an update: its changes are dropped. */
    fun onDismiss() {
        answers.value = answersBeforeEdit
    }

    /** Back from the answered estimate: it can be answered again. */
    fun cancelReview() {
        estimateState.value = EstimateState.Pending
    }

    /** Sends the answers: from the edit sheet ([isUpdate]) only when they changed, else from the review screen. */
    fun submitUpdate(isUpdate: Boolean) {
        if (isUpdate && answers.value.orEmpty() == answersBeforeEdit) {
            statusBanner.value = ConsumableValue(false)
            dismissEvent.value = ConsumableValue(Unit)
            return
        }
        val added = pendingServices.filter { isAdded(it.id) }.mapNotNull { it.id }
        val body = MpiReviewRequest(
            vehicleDetails.value?.workOrderId, added,
            pendingServices.filterNot { isAdded(it.id) }.mapNotNull { it.id },
            selectedRejectReason.value?.name
        )
        loading.value = true
        viewModelScope.launch {
            val status = repository.postServiceStatusReview(session.selectedVin().orEmpty(), body)
            loading.value = false
            when {
                status == null -> (if (isUpdate) errorBannerEvent else errorBanner).value = ConsumableValue(Unit)
                isUpdate -> {
                    answersBeforeEdit = answers.value.orEmpty()
                    statusBanner.value = ConsumableValue(true)
                    dismissEvent.value = ConsumableValue(Unit)
                }
                else -> {
                    estimateState.value = EstimateState.Approved(added.isNotEmpty())
                    nextStep.value = ConsumableValue(Unit)
                }
            }
        }
    }
}
