/*
 * Loads the user's calendar events and notifications, then turns them into an ordered list of
 * display rows. Construction starts a coroutine that reads notifications on the I/O dispatcher,
 * gets a token, fetches events with it and passes them to buildEventList. buildEventList pairs
 * each event with a notification and splits the rows into current and passed sections. The
 * loading, event and events LiveData expose progress, a one-shot failure signal and the finished
 * rows.
 */
package app.calendarsync.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.AccountApi
import app.account.api.DefaultAccountRepository
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import app.util.VehicleHelper
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.NotificationData
import com.zaldetra.global.myuconnect.model.calendarsync.CalendarEventValueWithId
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.CalendarEventUiModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CalendarSyncViewModel(
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
    accountApi: AccountApi = DefaultAccountRepository(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel(repository, authService = accountApi) {
    /**
     * Must be assigned before buildEventList runs, because every event lookup reads it; the init
     * coroutine assigns it first.
     */
    private lateinit var notifications: List<NotificationData>

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableEvent = MutableLiveData<ConsumableValue<Unit>>()
    val event: LiveData<ConsumableValue<Unit>> = mutableEvent

    private val mutableEvents = MutableLiveData<List<CalendarEventUiModel>>()
    val events: LiveData<List<CalendarEventUiModel>> = mutableEvents

    init {
        mutableLoading.value = true
        viewModelScope.launch {
            withContext(ioDispatcher) {
                // A null reply becomes an empty list, so no event finds a notification.
                notifications = repository.getNotifications(session.userId()) ?: emptyList()
            }
            // Typed as Result2<*> so the same variable can hold the token result and then the
            // events result.
            var result: Result2<*> = fetchToken()
            if (result is Result2.Success) {
                // A null reply from getCalendarEvents becomes a Failure, so the check below treats
                // it like any failed fetch.
                result = repository.getCalendarEvents(result.data as String)
                    ?: Result2.Failure(Exception(StringDecryptor.decrypt("", "")))
            }
            if (result is Result2.Success) {
                @Suppress("UNCHECKED_CAST")
                buildEventList(result.data as List<CalendarEventValueWithId>)
            } else {
                // On failure the list still gets its date header, and the consumable value fires
                // once so observers can react to the error.
                buildEventList(emptyList())
                mutableEvent.value = ConsumableValue(Unit)
            }
            mutableLoading.value = false
        }
    }


    fun buildEventList(events: List<CalendarEventValueWithId>) {
        // Current time in seconds, the same unit as the event timestamps.
        val now = System.currentTimeMillis() / 1000
        val eventList = events.map {
            val startTime = it.event.calendarEventValue?.startTimestamp?.toLong()
            val endTime = it.event.calendarEventValue?.endTimestamp?.toLong()
            // Matches on summary and start time. Notification times are in milliseconds, so the
            // event's start is multiplied by 1000: 1700000000 s becomes 1700000000000 ms. A
            // notification counts only if its id equals one of the two decrypted strings.
            val notification = notifications.find { itNotify ->
                itNotify.notification?.data?.calendarEventName == it.event.calendarEventValue?.summary &&
                        itNotify.notification?.data?.calendarEventStartTimeTimeStamp == (it.event.calendarEventValue?.startTimestamp?.toLong() ?: 0L) * 1000L &&
                        (itNotify.notification?.data?.notificationId == StringDecryptor.decrypt("", "") || itNotify.notification?.data?.notificationId == StringDecryptor.decrypt("", ""))
            }
            // Missing timestamps default to 0, so an event with no end time counts as passed.
            // showMapThumb is true only while now lies between start and end, inclusive.
            CalendarEventUiModel.EventUiModel(
                summary = it.event.calendarEventValue?.summary ?: StringDecryptor.decrypt("", ""),
                startTime = (startTime ?: 0L) * 1000L,
                endTime = (endTime ?: 0L) * 1000L,
                location = it.event.calendarEventValue?.addressDescription?.formattedAddress,
                isPassed = (endTime ?: 0L) < now,
                hasValidLocation = VehicleHelper.hasValidLocation(it.event.calendarEventValue),
                showMapThumb = (startTime ?: 0L) <= now && (endTime ?: 0L) >= now,
                isNotified = notification?.notification?.data?.notificationId == StringDecryptor.decrypt("", ""),
                isDeclined = notification?.notification?.data?.notificationId == StringDecryptor.decrypt("", ""),
                etd =  notification?.notification?.data?.etd,
                delayTime = notification?.notification?.data?.delayTime
            )
        }

        val resultList = mutableListOf<CalendarEventUiModel>()
        // The first row is always a header carrying the current time in milliseconds.
        resultList.add(CalendarEventUiModel.HeaderUiModel(now*1000L))
        if (eventList.isNotEmpty()) {
            resultList.add(CalendarEventUiModel.CurrentEventsHeaderUiModel)
        }
        // Current (not passed) events keep their input order.
        resultList.addAll(eventList.filter { !(it as CalendarEventUiModel.EventUiModel).isPassed })
        val filteredEventList=eventList.filter {(it as CalendarEventUiModel.EventUiModel).isPassed}
        // Placeholder row when there are passed events but no current ones
        if (filteredEventList.isNotEmpty() && resultList.size == 2) {
            // Example: one passed event and no current ones gives a date header, a current header
            // (size 2), this placeholder, the passed header and the passed event.
            resultList.add(
                CalendarEventUiModel.EventUiModel(
                    startTime = +System.currentTimeMillis(),
                    endTime = +System.currentTimeMillis(),
                    isPassed = false,
                    isPlaceholder = true
                )
            )
        }
        if (filteredEventList.isNotEmpty()){
            resultList.add(CalendarEventUiModel.PassedEventsHeaderUiModel)
        }
        resultList.addAll(filteredEventList)
        // Replaces the whole list, including any empty list built after a failure.
        mutableEvents.value = resultList
    }
}
