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

    /** Kept here first, then published: a value posted from another thread is late. */
    private var list: List<NotificationData> = emptyList()
    private val notifications = MutableLiveData<List<NotificationData>>(list)

    @Synchronized
    fun insert(notification: NotificationData) {
        list = list + notification
        notifications.postValue(list)
    }

    @Synchronized
    fun all(): List<NotificationData> = list

    /** The latest notification of [userId] (any user's when the notification names none). */
    fun getLastByUserId(userId: String?): LiveData<NotificationData?> =
        notifications.map { list -> list.lastOrNull { it.userId == null || it.userId == userId } }
}
