package app.connect.mobile.core.viewmodel.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.api.Location2
import app.account.api.Resource
import app.mqtt.message.MqttNotification
import app.places.maps.PlacesClient
import com.google.maps.model.PlaceDetails
import com.zaldetra.global.myuconnect.data.local.NotificationData
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The notifications that reach a screen while it is shown (the pushes that MQTT delivers, posted
 * on the EventBus as [MqttNotification]s): [notificationLiveData] is the latest one,
 * [notificationSummary] the number received since the time given to [updateNotificationSummary]
 * (the login). Also loads a place's details for Send&Go.
 */
class NotificationViewModel @JvmOverloads constructor(
    private val places: Location2 = PlacesClient,
    private val eventBus: EventBus = EventBus.getDefault()
) : ViewModel() {

    private val latestNotification = MutableLiveData<NotificationData?>()
    val notificationLiveData: LiveData<NotificationData?> = latestNotification

    private val received = mutableListOf<NotificationData>()
    private var summarySince = 0L
    private val summary = MutableLiveData(0)
    val notificationSummary: LiveData<Int> = summary

    private val placeDetailsLiveData = MutableLiveData<Resource<PlaceDetails>>()

    init {
        eventBus.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMqttNotification(message: MqttNotification) {
        val notification = message.pushNotification ?: return
        synchronized(received) { received.add(notification) }
        latestNotification.value = notification
        summary.value = countSince(summarySince)
    }

    /** Counts from [sinceTimestamp] (ms) on; an older notification is already known to the user. */
    fun updateNotificationSummary(sinceTimestamp: Long) {
        summarySince = sinceTimestamp
        summary.postValue(countSince(sinceTimestamp))
    }

    private fun countSince(since: Long) = synchronized(received) { received.count { it.timestamp >= since } }

    fun placeDetails(): LiveData<Resource<PlaceDetails>> = placeDetailsLiveData

    /** Loads the details of the place [placeId]: LOADING, then SUCCESS with them or ERROR. */
    fun loadPlaceDetails(placeId: String) {
        placeDetailsLiveData.value = Resource.loading(null)
        viewModelScope.launch {
            placeDetailsLiveData.value = try {
                Resource.success(places.placeDetails(placeId))
            } catch (e: Exception) {
                Resource.error(e.message ?: e.javaClass.simpleName, null)
            }
        }
    }

    override fun onCleared() {
        eventBus.unregister(this)
    }
}
