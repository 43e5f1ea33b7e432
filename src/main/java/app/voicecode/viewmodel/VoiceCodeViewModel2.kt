/*
 * Drives a four-digit voice PIN flow for the selected vehicle: creating a PIN (CREATE, then
 * CONFIRM) or changing one (INSERT_CURRENT, INSERT_NEW, CONFIRM_NEW), with the current step kept
 * in a SavedStateHandle LiveData. onPinChanged routes typed digits into one of three pin flows
 * chosen by the step, isSubmitEnabled reads the same step and pins, and submit either advances the
 * step or, at the last step, calls the repository. onActionClicked steps back, handing the earlier
 * pin out as a prefilled value, or emits a close event. Results, closes and prefills are wrapped
 * in ConsumableValue so each is handled once, and isLoading blocks input, submit and back while a
 * submit runs. When a resetAuthorization was passed in, the change flow skips the old PIN and uses
 * a reset call instead.
 */
package app.voicecode.viewmodel

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.util.ResultUtils
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.connect.request.gson.base.ApiException
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.fragment.voicecode.VoiceCodeResult
import com.zaldetra.global.myuconnect.fragment.voicecode.VoiceCodeStatus
import com.zaldetra.global.myuconnect.model.voicecode.CreateVoicePinRequest
import com.zaldetra.global.myuconnect.model.voicecode.ResetVoiceAuthorization
import com.zaldetra.global.myuconnect.model.voicecode.UpdateVoicePinRequest
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class VoiceCodeViewModel2 @JvmOverloads constructor(
    state: SavedStateHandle,
    repository: VehicleRepository = FcaApplication.vehicleRepository()
) : BaseViewModel(repository) {

    /**
     * Set true by submit before its coroutine starts and false after it ends, so the flag covers
     * the whole repository round trip.
     */
    val isLoading = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = isLoading
    /**
     * Starts null and is only set, never cleared; a collector can tell a new result from a
     * replayed one through the ConsumableValue wrapper.
     */
    val resultEvent = MutableStateFlow<ConsumableValue<VoiceCodeResult>?>(null)
    val resultState: StateFlow<ConsumableValue<VoiceCodeResult>?> = resultEvent
    val closeEvent = MutableStateFlow<ConsumableValue<Unit>?>(null)
    val closeState: StateFlow<ConsumableValue<Unit>?> = closeEvent
    private val currentPin = MutableStateFlow<String?>(null)
    val currentPinState: StateFlow<String?> = currentPin
    private val newPin = MutableStateFlow<String?>(null)
    val newPinState: StateFlow<String?> = newPin
    private val confirmPin = MutableStateFlow<String?>(null)
    val confirmPinState: StateFlow<String?> = confirmPin

    /**
     * Backed by the SavedStateHandle, so the current step survives process recreation along with
     * whatever the caller put in the state.
     */
    private val status: MutableLiveData<VoiceCodeStatus> = state.getLiveData(StringDecryptor.decrypt("", ""))
    val statusData: LiveData<VoiceCodeStatus> get() = status
    /**
     * Read once from the state at construction; a non-null value switches CONFIRM_NEW to the reset
     * call and makes back from INSERT_NEW close the screen.
     */
    val resetAuthorization: ResetVoiceAuthorization? = state[StringDecryptor.decrypt("", "")]

    val prefilledPin = MutableStateFlow<ConsumableValue<String>?>(null)
    val prefilledPinState: StateFlow<ConsumableValue<String>?> = prefilledPin

    /**
     * Emits only after every source has a value, so nothing is emitted until the status LiveData
     * is set. Example: in CONFIRM_NEW with confirmPin "12" it gives false, and with "1234" it
     * gives true.
     */
    val isSubmitEnabled: Flow<Boolean> = combine(
        statusData.asFlow(), newPinState, confirmPinState, currentPinState
    ) { status, newPin, confirmPin, currentPin ->
        when (status) {
            VoiceCodeStatus.INSERT_NEW, VoiceCodeStatus.CREATE -> newPin?.length == 4
            VoiceCodeStatus.INSERT_CURRENT -> currentPin?.length == 4
            else -> confirmPin?.length == 4
        }
    }

    /**
     * Ignored while loading, so a late keystroke cannot change a pin that a running submit is
     * about to read.
     */
    fun onPinChanged(pin: String?) {
        if (isLoading.value) return
        when (status.value) {
            VoiceCodeStatus.INSERT_NEW, VoiceCodeStatus.CREATE -> newPin.value = pin
            VoiceCodeStatus.CONFIRM_NEW, VoiceCodeStatus.CONFIRM -> confirmPin.value = pin
            VoiceCodeStatus.INSERT_CURRENT -> currentPin.value = pin
            else -> {
                // Do nothing
            }
        }
    }

    fun submit() {
        if (isLoading.value) return
        // Returns before isLoading is set, so a missing status cannot leave the flag stuck at
        // true.
        val currentStatus = status.value ?: return
        isLoading.value = true
        viewModelScope.launch {
            when (currentStatus) {
                VoiceCodeStatus.CREATE -> proceedToConfirm()
                VoiceCodeStatus.INSERT_CURRENT -> proceedToInsertNew()
                VoiceCodeStatus.INSERT_NEW -> proceedToConfirmNew()
                VoiceCodeStatus.CONFIRM -> createVoicePin()
                VoiceCodeStatus.CONFIRM_NEW -> {
                    if (resetAuthorization != null) updateVoicePinWithQnA() else updateVoicePin()
                }
                else -> {
                    // Do nothing
                }
            }
            // Runs after the suspend branch returns, so the flag clears only once the repository
            // call has finished.
            isLoading.value = false
        }
    }

    fun onActionClicked() {
        if (isLoading.value) return
        when (status.value ?: return) {
            VoiceCodeStatus.CREATE -> closeEvent.value = ConsumableValue(Unit)
            VoiceCodeStatus.CONFIRM -> {
                confirmPin.value = null
                status.value = VoiceCodeStatus.CREATE
                // Restores the first entry so the user can edit it; newPin is non-null here
                // because CONFIRM is only reached through proceedToConfirm.
                prefilledPin.value = ConsumableValue(newPin.value!!)
            }
            VoiceCodeStatus.INSERT_NEW -> {
                // With a reset authorization there is no current PIN to go back to, so back closes
                // the screen.
                if (resetAuthorization != null) closeEvent.value = ConsumableValue(Unit) else {
                    newPin.value = null
                    status.value = VoiceCodeStatus.INSERT_CURRENT
                    prefilledPin.value = ConsumableValue(currentPin.value!!)
                }
            }
            VoiceCodeStatus.INSERT_CURRENT -> closeEvent.value = ConsumableValue(Unit)
            VoiceCodeStatus.CONFIRM_NEW -> {
                confirmPin.value = null
                status.value = VoiceCodeStatus.INSERT_NEW
                prefilledPin.value = ConsumableValue(newPin.value!!)
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Mismatched entries stop with CREATE_FAIL_NOT_MATCH before any request. If newPin, confirmPin
     * or currentPin is null, no result is emitted.
     */
    private suspend fun updateVoicePin() {
        val pin = newPin.value ?: return
        val confirm = confirmPin.value ?: return
        if (pin != confirm) {
            resultEvent.value = ConsumableValue(VoiceCodeResult.CREATE_FAIL_NOT_MATCH)
            return
        }
        val selectedVinCode = session.selectedVehicle().vin
        val oldPIN = currentPin.value ?: return
        // Both PINs go out as Base64 of their bytes with no line wrap. For example, "1234" becomes
        // "MTIzNA==".
        val base64OldPin = Base64.encodeToString(oldPIN.toByteArray(Charset.defaultCharset()), Base64.NO_WRAP)
        val base64NewPin = Base64.encodeToString(pin.toByteArray(Charset.defaultCharset()), Base64.NO_WRAP)
        // Any result other than Result2.Success is reported as CREATE_FAIL, even on this update
        // path.
        if (repository.updateVoicePin(selectedVinCode, StringDecryptor.decrypt("", ""),
                UpdateVoicePinRequest(oldPinCode = base64OldPin, newPinCode = base64NewPin)
            ) is Result2.Success
        ) resultEvent.value = ConsumableValue(VoiceCodeResult.UPDATE_SUCCESS) else resultEvent.value = ConsumableValue(VoiceCodeResult.CREATE_FAIL)
    }

    /**
     * Works like updateVoicePin but sends the reset authorization in place of the old PIN.
     */
    private suspend fun updateVoicePinWithQnA() {
        val pin: String = newPin.value ?: return
        val confirm = confirmPin.value ?: return
        if (pin != confirm) {
            resultEvent.value = ConsumableValue(VoiceCodeResult.CREATE_FAIL_NOT_MATCH)
            return
        }
        val selectedVinCode = session.selectedVehicle().vin
        // The same property checked by submit; if it is null, nothing is emitted.
        val pair = resetAuthorization ?: return
        val base64NewPin = Base64.encodeToString(pin.toByteArray(Charset.defaultCharset()), Base64.NO_WRAP)
        // The sdp comes from the cached vehicle details, with a fixed fallback when the details or
        // their vehicle are absent.
        when (val result = repository.resetVoicePin(selectedVinCode,
            StringDecryptor.decrypt("", ""),
            newPin = base64NewPin,
            authorization = pair,
            sdp = (vehicleDetailsLiveData.value as VehicleDetails?)?.vehicle?.sdp ?: StringDecryptor.decrypt("", ""))) {
            is Result2.Success -> {
                resultEvent.value = ConsumableValue(VoiceCodeResult.UPDATE_SUCCESS)
            }
            else -> {
                // This local shadows the resultEvent field, which is why the assignment below
                // needs the qualified this.
                val resultEvent = when ((ResultUtils.getErrorOrNull(result)?.cause as? ApiException)
                        ?.errorName) {
                    StringDecryptor.decrypt("", "") -> {
                        when (val answer = resetAuthorization?.answer) {
                            null -> VoiceCodeResult.GENERIC_ERROR
                            else -> when {
                                // Only for the one matched API error name: more than one answer
                                // maps to QNA_FAIL_MULTIPLE, exactly one to QNA_FAIL_SINGLE, and a
                                // null answer to GENERIC_ERROR.
                                answer.size > 1 -> VoiceCodeResult.QNA_FAIL_MULTIPLE
                                else -> VoiceCodeResult.QNA_FAIL_SINGLE
                            }
                        }
                    }
                    else -> VoiceCodeResult.GENERIC_ERROR
                }
                this@VoiceCodeViewModel2.resultEvent.value = ConsumableValue(resultEvent)
            }
        }
    }

    /**
     * Emits the prefill before changing the step, so the entry field is reset for the new step.
     */
    private fun setStatus(newStatus: VoiceCodeStatus) {
        prefilledPin.value = ConsumableValue(StringDecryptor.decrypt("", ""))
        status.value = newStatus
    }

    /**
     * These step methods are public and also called from submit. Each checks the pin length again,
     * so a direct call with an incomplete pin leaves the step unchanged.
     */
    fun proceedToInsertNew() {
        if (currentPin.value?.length != 4) return
        setStatus(VoiceCodeStatus.INSERT_NEW)
    }

    fun proceedToConfirmNew() {
        val pin = newPin.value ?: return
        if (pin.length != 4) return
        setStatus(VoiceCodeStatus.CONFIRM_NEW)
    }

    fun proceedToConfirm() {
        val pin = newPin.value ?: return
        if (pin.length != 4) return
        setStatus(VoiceCodeStatus.CONFIRM)
    }

    /**
     * Sends only after both entries match. Any non-success result maps to CREATE_BANNER_FAIL, not
     * CREATE_FAIL.
     */
    private suspend fun createVoicePin() {
        val pin = newPin.value ?: return
        val confirm = confirmPin.value ?: return
        if (pin != confirm) {
            resultEvent.value = ConsumableValue(VoiceCodeResult.CREATE_FAIL_NOT_MATCH)
            return
        }
        val base64Pin = Base64.encodeToString(pin.toByteArray(Charset.defaultCharset()), Base64.NO_WRAP)
        val selectedVinCode = session.selectedVehicle().vin
        // Both pud flags are always sent as true on creation.
        val createRequest = CreateVoicePinRequest(pinCode = base64Pin, pudValid = true, pudExecution = true)
        if (repository.createVoicePin(selectedVinCode, StringDecryptor.decrypt("", ""), createRequest) is Result2.Success) {
            resultEvent.value = ConsumableValue(VoiceCodeResult.CREATE_SUCCESS)
        } else {
            resultEvent.value = ConsumableValue(VoiceCodeResult.CREATE_BANNER_FAIL)
        }
    }

}
