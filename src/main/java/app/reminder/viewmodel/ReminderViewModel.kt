/*
 * Backs a reminder configuration screen: it loads an appointment's reminders into saved state,
 * tracks which reminder options are checked, and books the appointment with the checked ones.
 * Loading starts in init from the saved time string, runs on the injected dispatcher and posts its
 * results, while booking runs on viewModelScope's main dispatcher and sets values directly. Both
 * paths share the loading flag, and booking is skipped while that flag is true. Screens observe
 * error, success and isLoading, and the one-shot outcomes are wrapped in ConsumableValue.
 */
package app.reminder.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner

import app.alerts.util.ConsumableValue
import app.alerts.util.DateFormatter
import app.common.base.SavedStateViewModel
import app.account.api.Result2 as ApiResult
import app.servicescheduler.api.ServiceSchedulerApi as AppointmentRepository
import app.util.CollectionUtils

import com.zaldetra.global.myuconnect.model.servicescheduler.CustomAppointment
import com.zaldetra.global.myuconnect.model.servicescheduler.NaftaBookAppointmantParams
import com.zaldetra.global.myuconnect.model.servicescheduler.ReminderItemNafta
import com.zaldetra.global.myuconnect.model.servicescheduler.getReminderItemsNafta
import com.zaldetra.global.myuconnect.model.servicescheduler.getReminderValueNafta
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel for Reminder configuration screen.
 */
class ReminderViewModel(
    handle: SavedStateHandle,
    private val repository: AppointmentRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SavedStateViewModel(handle) {

    /**
     * Emits once per failed booking; any result that is not Success lands here.
     */
    private val mutableError = MutableLiveData<ConsumableValue<Unit>>()
    val error: LiveData<ConsumableValue<Unit>> get() = mutableError

    private val mutableSuccess = MutableLiveData<ConsumableValue<Unit>>()
    val success: LiveData<ConsumableValue<Unit>> get() = mutableSuccess

    /**
     * Set true when loading or booking starts and false when it ends; bookAppointment refuses to
     * start while it is true.
     */
    private val loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = loading

    /**
     * The options whose checkBoxEnabled flags setReminderEnabled changes.
     */
    var reminderItems: List<ReminderItemNafta> = getReminderItemsNafta()

    /**
     * Starts as the same list object as reminderItems, so toggles made through reminderItems show
     * up in getEnabledReminders until either property is reassigned.
     */
    var allReminderItems: List<ReminderItemNafta> = reminderItems

    /**
     * Backed by the SavedStateHandle, so loaded reminders survive process recreation; defaults to
     * an empty array.
     */
    private val mutableReminders = savedLiveDataWithDefault(StringDecryptor.decrypt("", ""), arrayOf<ReminderItemNafta>())
    val reminders: LiveData<Array<ReminderItemNafta>>
        get() = mutableReminders

    /**
     * Saved time string that init passes to loadReminders as the appointment code.
     */
    private val mutableTimeString = savedLiveData(StringDecryptor.decrypt("", ""))
    val timeString: LiveData<String> get() = mutableTimeString

    init {
        // On a fresh handle the value may be null, which loadReminders turns into an empty code.
        loadReminders(timeString.value)
    }


    fun loadReminders(time: String?) {
        loading.value = true
        viewModelScope.launch(dispatcher) {
            // The time string serves as the lookup code; null becomes an empty string.
            val appointmant = repository.fetchAppointmentByCode(time.orEmpty())
            if (appointmant is ApiResult.Success<*>) {
                val appointmantData = appointmant.data
                if (appointmantData != null) {
                    // Only the fifth component, the appointment details, is needed.
                    val (_, _, _, _, details) = appointmantData as CustomAppointment
                    if (details != null) {
                        // Check if reminders and scheduledTime exist
                        val scheduledTime = details.scheduledTime
                        val reminders = details.reminders
                        // If either is missing, the previous reminders value is left unchanged.
                        if (scheduledTime != null && reminders != null) {
                            // Runs on the background dispatcher, so the value is posted
                            mutableReminders.postValue(
                                ArrayList<ReminderItemNafta>().apply {
                                    for (reminder in
                                        reminders) {
                                        // Falls back to the raw scheduled value when the formatter
                                        // returns null.
                                        val appointmentTime = DateFormatter.convertTimestamp(scheduledTime.toLong())
                                            ?: scheduledTime.toLong()
                                        // Each reminder offset is subtracted from the appointment
                                        // time, for example 90000 - 3600 = 86400, and the result
                                        // is mapped to a reminder value; offsets with no matching
                                        // value are dropped.
                                        val remindItem2
                                            = getReminderValueNafta(
                                            appointmentTime -
                                                    reminder.toLong()
                                        )
                                        val item2 =
                                            remindItem2?.let {
                                                // Loaded reminders are created already checked.
                                                ReminderItemNafta(it, true) }

                                        item2?.let { reminderItem ->
                                            add(reminderItem)
                                        }
                                    }
                                }.toTypedArray()
                            )
                        }
                    }
                }
            }
            // Reached after every fetch that returns, whether or not any reminders were found.
            loading.postValue(false)
        }
    }

    fun bookAppointment(code: String, time: String, reminderOffsetSeconds: String) {
        if (loading.value == true) return
        // Built before the loading flag is set, so it reflects the reminders that are checked at
        // call time.
        val naftaBookAppointmantParams = buildBookingParams(reminderOffsetSeconds)

        loading.value = true
        // Runs on viewModelScope's main dispatcher, which is why setValue is used here rather than
        // postValue.
        viewModelScope.launch {
            when (repository.bookAppointment(code, time, naftaBookAppointmantParams)) {
                is ApiResult.Success<*> -> mutableSuccess.value = ConsumableValue(Unit)
                else -> mutableError.value = ConsumableValue(Unit)
            }
            loading.value = false
        }
    }

    /**
     * Collects the checked items from allReminderItems in list order and returns a new list on
     * each call.
     */
    fun getEnabledReminders(): List<ReminderItemNafta> {
        val collection = ArrayList<ReminderItemNafta>()
        for (reminderItem in allReminderItems) {
            if (reminderItem.checkBoxEnabled) {
                CollectionUtils.run { collection.addUnique(reminderItem) }
            }
        }
        return collection
    }


    fun setReminderEnabled(isEnabled: Boolean, timeString: String) {
        // Only the first item whose timeString matches is changed; if nothing matches, everything
        // is left as it is.
        val matchingItem = reminderItems.firstOrNull {
            it.elem.timeString == timeString
        }

        matchingItem?.apply {
            checkBoxEnabled = isEnabled
        }

    }

    // Returns null when the scheduled time is not a valid number or the builder rejects the values
    private fun buildBookingParams(reminderOffsetSeconds: String): NaftaBookAppointmantParams? {
        return try {
            // Parses the argument as the scheduled time; a non-numeric string throws
            // NumberFormatException, a subclass of IllegalArgumentException, which is caught
            // below.
            NaftaBookAppointmantParams.Builder()
                .scheduledTime(reminderOffsetSeconds.toLong())
                .reminders(getEnabledReminders().toTypedArray()).build()
        } catch (_: IllegalArgumentException) {
            null
        }
    }


    companion object {
        /**
         * Factory for creating ReminderViewModel instances.
         * A helper to create ViewModel Factory with references passed in SavedStateRegistryOwner.
         * See AbstractSavedStateViewModelFactory for more details.
         */
        fun create(
            owner: SavedStateRegistryOwner,
            repository: AppointmentRepository,
            defaultArgs: Bundle? = null
        ): ViewModelProvider.Factory {
            // Each call builds a ReminderViewModel with the registry's SavedStateHandle and the
            // given repository, using the default IO dispatcher.
            return object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T {
                    @Suppress("UNCHECKED_CAST")
                    return ReminderViewModel(handle, repository) as T
                }
            }
        }
    }
}
