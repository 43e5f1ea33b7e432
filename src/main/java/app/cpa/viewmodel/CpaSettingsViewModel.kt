/*
 * Holds the state of a vehicle comfort-settings screen. It loads a profile and settings pair from
 * the repository, keeps that pair in a LiveData backed by SavedStateHandle, and unpacks it through
 * populateFields into per-feature enabled, state and level LiveData that the UI edits.
 * buildUpdatedSettings maps those fields back onto a copy of the stored settings, and saveSettings
 * sends that copy after adopting the server's current version, then fetches it again. Repository
 * calls run in viewModelScope, and the loading, updating and refreshing flags each turn away a
 * second call while their work is in flight. Outcomes reach the UI as one-shot ConsumableValue
 * events, and the resolve and isChanged helpers compare UI values with the stored response.
 */
package app.cpa.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.util.LiveDataCombiner
import app.util.LiveDataUtils
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.cpa.CpaModel
import com.zaldetra.global.myuconnect.model.cpa.CpaModel.AutoOnComfortRemote
import com.zaldetra.global.myuconnect.model.cpa.CpaModel.HeatedSeat
import com.zaldetra.global.myuconnect.model.cpa.CpaResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CpaSettingsViewModel @JvmOverloads constructor(
    state: SavedStateHandle,
    repository: VehicleRepository = FcaApplication.Companion.vehicleRepository(),
) : BaseViewModel(repository) {

    /**
     * reloadProfile reads this and returns at once while it is null or blank, so callers must set
     * it first.
     */
    var vehicleId: String? = null

    /**
     * loadCpaData posts this event alongside the stored response, so observers get one notice for
     * each successful load.
     */
    private val mutableResponseEvent = MutableLiveData<ConsumableValue<CpaResponse>>()
    val responseEvent: LiveData<ConsumableValue<CpaResponse>> = mutableResponseEvent

    /**
     * saveSettings and loadCpaData both check and set this same flag, so a save and a load can
     * never overlap. Each one clears it when its coroutine ends.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableSaveSuccess = MutableLiveData<ConsumableValue<Unit>>()
    val saveSuccess: LiveData<ConsumableValue<Unit>> = mutableSaveSuccess

    private val mutableSaveFailure = MutableLiveData<ConsumableValue<Unit>>()
    val saveFailure: LiveData<ConsumableValue<Unit>> = mutableSaveFailure

    /**
     * Because the value comes from SavedStateHandle.getLiveData, the last response is kept in the
     * saved state. It starts as null until a load or postResponse fills it.
     */
    private val mutableResponse: MutableLiveData<CpaResponse?> =
        state.getLiveData(StringDecryptor.decrypt("", ""), null)
    val response: LiveData<CpaResponse?> = mutableResponse

    private val mutableUpdating = MutableLiveData<Boolean>()
    val updating: LiveData<Boolean> = mutableUpdating

    private val mutableUpdateSuccess = MutableLiveData<ConsumableValue<Unit>>()
    val updateSuccess: LiveData<ConsumableValue<Unit>> = mutableUpdateSuccess

    private val mutableUpdateFailure = MutableLiveData<ConsumableValue<Unit>>()
    val updateFailure: LiveData<ConsumableValue<Unit>> = mutableUpdateFailure

    private val mutableRefreshFailure = MutableLiveData<ConsumableValue<Unit>>()
    val refreshFailure: LiveData<ConsumableValue<Unit>> = mutableRefreshFailure

    private val mutableProfileUsername = MutableLiveData<String>()
    val profileUsername: LiveData<String> = mutableProfileUsername

    private val mutableLanguage = MutableLiveData<String>()
    val language: LiveData<String> = mutableLanguage

    // Auto On Comfort
    val autoOnComfortEnabled = MutableLiveData<Boolean>()
    /**
     * Encodes the stored Auto On Comfort setting for the UI: RemoteStart becomes 1, AllStarts and
     * Off become 0, and a missing setting becomes null. The Off case is told apart only by
     * autoOnComfortEnabled.
     */
    val autoOnComfortState = MutableLiveData<Int?>()
    var autoOnComfortValue = 0
        private set

    // Heated seats
    val heatedSeatEnabled = MutableLiveData<Boolean>()
    /**
     * Holds 0 for Low or Off, 1 for Med and 2 for Hi, or null when the seat setting is absent.
     * Together with heatedSeatEnabled and heatedSeatLevel it is turned back into a HeatedSeat
     * value by buildUpdatedSettings.
     */
    val heatedSeatState = MutableLiveData<Int?>()
    /**
     * populateFields always sets this to 1. It only matters in buildUpdatedSettings when the state
     * is neither 0 nor 2, so state 1 with level 1 gives back Med.
     */
    val heatedSeatLevel = MutableLiveData<Int?>()
    var heatedSeatValue = 0
        private set
    val heatedSteeringWheelEnabled = MutableLiveData<Boolean>()
    val heatedSteeringWheelState = MutableLiveData<Int?>()
    val heatedSteeringWheelLevel = MutableLiveData<Int?>()
    var heatedSteeringWheelValue = 0
        private set
    val ventedSeatEnabled = MutableLiveData<Boolean>()
    /**
     * Holds 1 when the stored vented seat is Hi and 0 for any other value. buildUpdatedSettings
     * turns 1 into Hi and every other value into Low.
     */
    val ventedSeatState = MutableLiveData<Int?>()
    var ventedSeatValue = 0
        private set

    // Save result events
    private val mutableProfileError = MutableLiveData<ConsumableValue<Unit>>()
    val profileError: LiveData<ConsumableValue<Unit>> = mutableProfileError

    private val mutableSettingsSuccess = MutableLiveData<ConsumableValue<Unit>>()
    val settingsSuccess: LiveData<ConsumableValue<Unit>> = mutableSettingsSuccess

    // Saving state
    private val mutableSaving = MutableLiveData(false)
    val saving: LiveData<Boolean> = mutableSaving

    // Sync toggle state
    private val mutableSyncPending = MutableLiveData(false)
    val syncPending: LiveData<Boolean> = mutableSyncPending

    // Sync refresh result events
    private val mutableConnectionError = MutableLiveData<ConsumableValue<Unit>>()
    val connectionError: LiveData<ConsumableValue<Unit>> = mutableConnectionError

    private val mutableNetworkError = MutableLiveData<ConsumableValue<Unit>>()
    val networkError: LiveData<ConsumableValue<Unit>> = mutableNetworkError

    private val mutableRequestSuccess = MutableLiveData<ConsumableValue<Unit>>()
    val requestSuccess: LiveData<ConsumableValue<Unit>> = mutableRequestSuccess

    /**
     * Blocks a second refreshSyncStatus call until the current sync request finishes.
     */
    private val mutableRefreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> = mutableRefreshing

    /**
     * Reads only the stored response, so it should run after loadCpaData or postResponse has
     * filled it. With no response, every enabled flag becomes false and every state becomes null.
     */
    fun populateFields() {
        val settings = mutableResponse.value?.settings

        // Vehicle settings fields
        val vehicleDetails =
            settings?.categories?.vehicleSettings?.settings
        mutableProfileUsername.value = vehicleDetails?.profileUsername
        mutableLanguage.value = vehicleDetails?.language

        // Auto On Comfort
        val autoOnComfortRemote = vehicleDetails?.autoOnComfortRemote
        // A feature counts as enabled only when its setting is present and not Off. For example, a
        // stored RemoteStart gives enabled true and state 1.
        autoOnComfortEnabled.value =
            autoOnComfortRemote != null && autoOnComfortRemote != AutoOnComfortRemote.Off
        autoOnComfortState.value = when (autoOnComfortRemote) {
            null -> null
            AutoOnComfortRemote.RemoteStart -> 1
            else -> 0
        }

        // Seat settings fields
        val seatDetails =
            settings?.categories?.seatSettings?.settings
        // A stored Med seat gives enabled true, state 1 and level 1. In buildUpdatedSettings that
        // state falls through to the level check and becomes Med again, so the value round-trips.
        val heatedSeat = seatDetails?.heatedSeat
        heatedSeatEnabled.value = heatedSeat != null && heatedSeat != HeatedSeat.Off
        heatedSeatState.value = when (heatedSeat) {
            null -> null
            HeatedSeat.Low -> 0
            HeatedSeat.Med -> 1
            HeatedSeat.Hi -> 2
            HeatedSeat.Off -> 0
        }
        heatedSeatLevel.value = 1
        val heatedSteeringWheel = seatDetails?.heatedSteeringWheel
        heatedSteeringWheelEnabled.value =
            heatedSteeringWheel != null && heatedSteeringWheel != HeatedSeat.Off
        heatedSteeringWheelState.value = when (heatedSteeringWheel) {
            null -> null
            HeatedSeat.Low -> 0
            HeatedSeat.Med -> 1
            HeatedSeat.Hi -> 2
            HeatedSeat.Off -> 0
        }
        heatedSteeringWheelLevel.value = 1
        val ventedSeat = seatDetails?.ventedSeat
        ventedSeatEnabled.value = ventedSeat != null && ventedSeat != HeatedSeat.Off
        // Every value other than Hi becomes 0, so a stored Low or Med both show as state 0.
        ventedSeatState.value = when (ventedSeat) {
            null -> null
            HeatedSeat.Hi -> 1
            else -> 0
        }

        // Reset the saving flag after loading the fields
        mutableSaving.value = false
    }

    /**
     * Returns null when no settings have been loaded, and saveSettings then does nothing. Any
     * other result is a copy of the stored settings with the username, Auto On Comfort value and
     * the three seat values replaced from the UI fields.
     */
    fun buildUpdatedSettings(): CpaModel.Get.CpaSettings? {
        val currentSettings = mutableResponse.value?.settings ?: return null

        val username = mutableProfileUsername.value

        // The order of these checks matters. A null state keeps the setting absent, a disabled
        // toggle forces Off before the state is looked at, and only then does state 1 pick
        // RemoteStart, with any other state picking AllStarts.
        val autoOnComfortRemote = when {
            autoOnComfortState.value == null -> null
            autoOnComfortEnabled.value != true -> AutoOnComfortRemote.Off
            autoOnComfortState.value == 1 -> AutoOnComfortRemote.RemoteStart
            else -> AutoOnComfortRemote.AllStarts
        }
        val updatedSettings = currentSettings.categories?.vehicleSettings?.settings?.copy(
            profileUsername = username,
            autoOnComfortRemote = autoOnComfortRemote,
        )

        // Resolve heated seat states from the UI fields
        val resolvedHeatedSeat = when {
            // Same order as above. With enabled true, state 0 gives Low, state 2 gives Hi, and any
            // other state is settled by heatedSeatLevel, where 0 gives Off, 1 gives Med, 2 gives
            // Hi and any other level gives Low.
            heatedSeatState.value == null -> null
            heatedSeatEnabled.value != true -> HeatedSeat.Off
            heatedSeatState.value == 0 -> HeatedSeat.Low
            heatedSeatState.value == 2 -> HeatedSeat.Hi
            // Otherwise the level decides
            heatedSeatLevel.value == 0 -> HeatedSeat.Off
            heatedSeatLevel.value == 1 -> HeatedSeat.Med
            heatedSeatLevel.value == 2 -> HeatedSeat.Hi
            else -> HeatedSeat.Low
        }
        // Unlike the seat, any level other than 0 or 1 gives Hi here.
        val resolvedHeatedSteeringWheel = when {
            heatedSteeringWheelState.value == null -> null
            heatedSteeringWheelEnabled.value != true -> HeatedSeat.Off
            heatedSteeringWheelState.value == 0 -> HeatedSeat.Low
            heatedSteeringWheelState.value == 2 -> HeatedSeat.Hi
            heatedSteeringWheelLevel.value == 0 -> HeatedSeat.Off
            heatedSteeringWheelLevel.value == 1 -> HeatedSeat.Med
            else -> HeatedSeat.Hi
        }
        val resolvedVentedSeat = when {
            ventedSeatState.value == null -> null
            ventedSeatEnabled.value != true -> HeatedSeat.Off
            ventedSeatState.value == 1 -> HeatedSeat.Hi
            else -> HeatedSeat.Low
        }

        // When a category is null in the stored settings, the safe-call copy leaves it null. The
        // seat details are built anew from the three resolved values rather than copied.
        val updatedCategories = currentSettings.categories.copy(
            vehicleSettings = currentSettings.categories.vehicleSettings?.copy(
                settings = updatedSettings,
            ),
            seatSettings = currentSettings.categories.seatSettings?.copy(
                settings = CpaModel.CpaSeatSettingsDetails(
                    heatedSeat = resolvedHeatedSeat,
                    heatedSteeringWheel = resolvedHeatedSteeringWheel,
                    ventedSeat = resolvedVentedSeat,
                ),
            ),
        )

        val updatedSettingsCategory = currentSettings.copy(
            categories = updatedCategories,
        )
        return updatedSettingsCategory
    }

    /**
     * The guard order means a missing response returns before the loading flag is raised, so the
     * flag is never left set by an early return.
     */
    fun saveSettings() {
        if (mutableLoading.value == true) return
        val userId = session.userId()
        val updatedSettings = buildUpdatedSettings() ?: return
        mutableLoading.value = true
        viewModelScope.launch {
            // Fetch the latest version from the server
            val freshSettings = repository.fetchSettings(userId)
            val result = if (freshSettings is Result2.Success) {
                val settingsToSave = if (freshSettings.data != null) {
                    // The local edits are sent with the server's current version. If the fetch
                    // succeeded with null data, the version already in the local copy is kept.
                    updatedSettings.copy(version = freshSettings.data.version)
                } else {
                    updatedSettings
                }

                // Save the settings, then fetch them again
                val saveResult = repository.saveSettings(userId, settingsToSave)
                (if (saveResult is Result2.Success) {
                    // After a successful save, the settings are read back, so the stored response
                    // shows what the server holds and not the local copy.
                    repository.fetchSettings(userId)
                } else {
                    saveResult
                }) ?: Result2.Failure(Exception(StringDecryptor.decrypt("", "")))
            } else {
                freshSettings
            }

            if (result is Result2.Success) {
                // updateResponseSettings leaves a null response as null, so this only replaces
                // settings inside a response that already exists.
                updateResponseSettings(result.data as CpaModel.Get.CpaSettings?)
                mutableSettingsSuccess.value = ConsumableValue(Unit)
            } else {
                mutableProfileError.value = ConsumableValue(Unit)
            }
            mutableLoading.value = false
        }
    }

    /**
     * Fetches profile and settings together. Together with saveSettings it shares the loading
     * guard.
     */
    fun loadCpaData() {
        if (mutableLoading.value == true) return
        val userId = session.userId()
        mutableLoading.value = true
        viewModelScope.launch {
            val profileDeferred = async { repository.fetchProfile(userId) }
            val settingsDeferred = async { repository.fetchSettings(userId) }

            // This runs while both requests may still be in flight, so the sync-pending flag is
            // cleared whatever the results.
            setSyncPending(false)

            val profileResult = profileDeferred.await()
            val settingsResult = settingsDeferred.await()

            val profileSuccess =
                profileResult is Result2.Success && profileResult.data != null
            val settingsSuccess =
                settingsResult is Result2.Success && settingsResult.data != null

            // A part counts as loaded only when it succeeded with non-null data. If only one part
            // loads, the response is still built, with null in place of the other part.
            if (!profileSuccess && !settingsSuccess) {
                if (hasNetworkError(profileResult, settingsResult)) {
                    mutableSaveFailure.value = ConsumableValue(Unit)
                } else {
                    mutableSaveSuccess.value = ConsumableValue(Unit)
                }
            } else {
                val profileData = (profileResult as? Result2.Success)?.data
                val settingsData = (settingsResult as? Result2.Success)?.data
                val cpaResponse = CpaResponse(
                    profile = profileData,
                    settings = settingsData,
                )
                mutableResponse.value = cpaResponse
                mutableResponseEvent.value = ConsumableValue(cpaResponse)
            }
            mutableLoading.value = false
        }
    }

    /**
     * A side counts as a network failure only when it is a Failure whose error is a VolleyError
     * that LiveDataCombiner.isNetworkError accepts. Success, Loading or other error types count as
     * false, and the method returns true if either side qualifies.
     */
    fun hasNetworkError(
        profileResult: Result2<CpaModel.Get.CpaProfile>,
        settingsResult: Result2<CpaModel.Get.CpaSettings>,
    ): Boolean {
        val settingsNetwork =
            (settingsResult as? Result2.Failure)?.error
                ?.let { it as? com.android.volley.VolleyError }
                ?.takeIf { LiveDataCombiner.isNetworkError(it) }
                ?.let { true } ?: false
        val profileNetwork =
            (profileResult as? Result2.Failure)?.error
                ?.let { it as? com.android.volley.VolleyError }
                ?.takeIf { LiveDataCombiner.isNetworkError(it) }
                ?.let { true } ?: false
        return profileNetwork || settingsNetwork
    }

    /**
     * Uses the local copy of vehicleId so the value checked for blank is the same one passed into
     * the coroutine.
     */
    fun reloadProfile() {
        val vehicleId = this.vehicleId
        if (vehicleId.isNullOrBlank()) return
        if (mutableUpdating.value == true) return
        val userId = session.userId()
        mutableUpdating.value = true
        viewModelScope.launch {
            val updateResult = repository.updateProfileUsername(userId, vehicleId)
            // Any failure ends the coroutine here after clearing the updating flag and posting one
            // event, chosen by the same VolleyError network check as hasNetworkError.
            if (updateResult is Result2.Failure) {
                if (updateResult.error is com.android.volley.VolleyError && LiveDataCombiner.isNetworkError(updateResult.error)) {
                    mutableUpdateFailure.value = ConsumableValue(Unit)
                } else {
                    mutableUpdateSuccess.value = ConsumableValue(Unit)
                }
                mutableUpdating.value = false
                return@launch
            }

            if (updateResult is Result2.Success) {
                val fetchResult = repository.fetchProfile(userId)
                // Only the profile part is replaced, and the current settings are carried over. A
                // failed fetch or null data leaves the stored response unchanged.
                if (fetchResult is Result2.Success) {
                    fetchResult.data?.let { profile ->
                        mutableResponse.value = CpaResponse(
                            profile = profile,
                            settings = mutableResponse.value?.settings,
                        )
                    }
                }
                // Reported regardless of the fetch result
                mutableRefreshFailure.value = ConsumableValue(Unit)
                mutableUpdating.value = false
            } else {
                // Reached only for a result that is neither Failure nor Success, such as Loading.
                // It just clears the flag.
                mutableUpdating.value = false
            }
        }
    }

    /**
     * A network error and any other failure post different events, and only a successful request
     * sets sync pending. Every path clears the refreshing flag.
     */
    fun refreshSyncStatus() {
        if (mutableRefreshing.value == true) return
        val userId = session.userId()
        mutableRefreshing.value = true
        viewModelScope.launch {
            val result = repository.requestSync(userId)
            when (result) {
                is Result2.Failure -> {
                    if (result.error is com.android.volley.VolleyError && LiveDataCombiner.isNetworkError(result.error)) {
                        mutableNetworkError.value = ConsumableValue(Unit)
                    } else {
                        mutableConnectionError.value = ConsumableValue(Unit)
                    }
                }
                is Result2.Success -> {
                    setSyncPending(true)
                    mutableRequestSuccess.value = ConsumableValue(Unit)
                }
                Result2.Loading -> {}
            }
            mutableRefreshing.value = false
        }
    }

    /**
     * Stores a response supplied by the caller without a network call, for example before
     * populateFields is run.
     */
    fun postResponse(cpaResponse: CpaResponse?) {
        LiveDataUtils.update(mutableResponse, cpaResponse)
    }

    /**
     * On a null response the safe call gives null, so the settings are dropped rather than wrapped
     * in a new response.
     */
    fun updateResponseSettings(settings: CpaModel.Get.CpaSettings?) {
        mutableResponse.value = mutableResponse.value?.copy(settings = settings)
    }

    /**
     * Blank input is ignored. A username that differs from the current one raises the saving flag,
     * while the same name leaves the flag as it was.
     */
    fun setProfileUsername(username: String) {
        if (!username.isBlank()) {
            val changed = username != mutableProfileUsername.value
            setSaving(changed)
            mutableProfileUsername.value = username
        }
    }

    fun setSyncPending(value: Boolean?) {
        mutableSyncPending.value = value ?: false
    }

    /**
     * Only a true value is ever written, so passing false never lowers the flag.
     */
    fun setSaving(isSaving: Boolean) {
        if (isSaving) mutableSaving.value = isSaving
    }

    // --- Auto On Comfort resolution helpers ---

    /** Returns the given state, inverted when the saved value is set and not Off. */
    fun resolveAutoOnComfortEnabled(enabled: Boolean): Boolean {
        // The result is true when the toggle differs from the stored setting. For example, a
        // stored Off with enabled true gives true, and a stored AllStarts with enabled true gives
        // false.
        val remote = mutableResponse.value?.settings?.categories?.vehicleSettings?.settings?.autoOnComfortRemote
        return when {
            remote == null || remote == AutoOnComfortRemote.Off -> enabled
            else -> !enabled
        }
    }

    /** Checks the given value against the saved Auto On Comfort setting. */
    fun isAutoOnComfortValueChanged(newValue: Int?): Boolean {
        val remote = mutableResponse.value?.settings?.categories?.vehicleSettings?.settings?.autoOnComfortRemote
        // The UI codes are those from populateFields: RemoteStart matches only 1 and AllStarts
        // only 0. A stored Off always reports no change, and a missing setting reports a change
        // for any non-null value.
        return when (remote) {
            null -> newValue != null
            AutoOnComfortRemote.Off -> false
            AutoOnComfortRemote.RemoteStart -> newValue == null || newValue != 1
            AutoOnComfortRemote.AllStarts -> newValue == null || newValue != 0
        }
    }

    // --- Heated seat resolution helpers ---

    fun resolveHeatedSeatEnabled(enabled: Boolean): Boolean {
        // Same inversion as the Auto On Comfort helper. For example, a stored Hi with enabled
        // false gives true.
        val seat = mutableResponse.value?.settings?.categories?.seatSettings?.settings?.heatedSeat
        return when {
            seat == null || seat == HeatedSeat.Off -> enabled
            else -> !enabled
        }
    }

    fun isHeatedSeatValueChanged(newValue: Int?): Boolean {
        val seat = mutableResponse.value?.settings?.categories?.seatSettings?.settings?.heatedSeat
        // Value 0 is compared with Low and 2 with Hi, 1 always counts as a change, and any other
        // value counts as none. For example, a stored Hi with value 2 gives false.
        return when (newValue) {
            null -> seat != null
            0 -> seat != HeatedSeat.Low
            1 -> true
            2 -> seat != HeatedSeat.Hi
            else -> false
        }
    }

    fun resolveHeatedSteeringWheelEnabled(enabled: Boolean): Boolean {
        val seat = mutableResponse.value?.settings?.categories?.seatSettings?.settings?.heatedSteeringWheel
        return when {
            seat == null || seat == HeatedSeat.Off -> enabled
            else -> !enabled
        }
    }

    fun isHeatedSteeringWheelValueChanged(newValue: Int?): Boolean {
        val seat = mutableResponse.value?.settings?.categories?.seatSettings?.settings?.heatedSteeringWheel
        // Here both 0 and 1 always count as a change, and only 2 is compared with the stored
        // value.
        return when (newValue) {
            null -> seat != null
            0 -> true
            1 -> true
            2 -> seat != HeatedSeat.Hi
            else -> false
        }
    }

    fun resolveVentedSeatEnabled(enabled: Boolean): Boolean {
        val seat = mutableResponse.value?.settings?.categories?.seatSettings?.settings?.ventedSeat
        return when {
            seat == null || seat == HeatedSeat.Off -> enabled
            else -> !enabled
        }
    }

    fun isVentedSeatValueChanged(newValue: Int?): Boolean {
        val seat = mutableResponse.value?.settings?.categories?.seatSettings?.settings?.ventedSeat
        // The when lists every HeatedSeat value plus null. A stored Med reports a change for any
        // non-null value, because the UI has no code that maps back to Med.
        return when (seat) {
            null -> newValue != null
            HeatedSeat.Off -> false
            HeatedSeat.Hi -> newValue == null || newValue != 1
            HeatedSeat.Med -> newValue != null
            HeatedSeat.Low -> newValue == null || newValue != 0
        }
    }
}
