package app.account.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.zaldetra.global.myuconnect.data.local.NotificationData

/**
 * The notifications the app makes itself (results of remote commands, TAN suppression, drive alerts),
 * newest last; the screens that wait for a result observe the latest one of their user.
 */
class NotificationDao {

    private val notifications = MutableLiveData<List<NotificationData>>(emptyList())

    @Synchronized
    fun insert(notification: NotificationData) {
        notifications.postValue(all() + notification)
    }

    fun all(): List<NotificationData> = notifications.value.orEmpty()

    /** The latest notification of [userId] (any user's when the notification names none). */
    fun getLastByUserId(userId: String?): LiveData<NotificationData?> =
        notifications.map { list -> list.lastOrNull { it.userId == null || it.userId == userId } }
}
