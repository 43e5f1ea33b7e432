package app.network

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import app.endpoints.BackendStack

/**
 * The app's API service: builds the backend requests (the request classes of app.network.get,
 * app.network.request ...) for the session's user and sends them through one Volley queue.
 */
class ActivityBinding(context: Context, private val session: SessionHandler) {

    private val queue: RequestQueue by lazy { Volley.newRequestQueue(context, BackendStack()) }

    /** Sends [request], tagged so that [cancelAll] can drop it. */
    fun <T> add(request: Request<T>): Request<T> {
        request.tag = TAG
        return queue.add(request)
    }

    /** Drops every request not answered yet. */
    fun cancelAll() = queue.cancelAll(TAG)

    companion object {
        private const val TAG = "ActivityBinding"
    }

    // p4
    /** Asks for the page of [vin]'s notifications of the account [userId] from [offset]; answers [onSuccess] or [errorCallback]. */
    fun fetchNotifications(
        userId: String?,
        vin: String,
        offset: Int,
        onSuccess: (com.zaldetra.global.myuconnect.model.NotificationResponse) -> Unit,
        errorCallback: (com.android.volley.VolleyError) -> Unit
    ) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.notificationVehicleUrl, userId, vin, offset)
        add(app.network.get.NotificationRequest(url, { onSuccess(it) }, { errorCallback(it) }))
    }

    /** The notification preferences of the contacts of the selected vehicle of [accountId]. */
    fun getContactPreferences(
        token: String?,
        accountId: String,
        onSuccess: (com.zaldetra.global.myuconnect.model.ContactPreferencesArray) -> Unit,
        onError: (com.android.volley.VolleyError) -> Unit
    ) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.notificationSettings, accountId, session.selectedVin())
        add(core.network.request.BaseRequest(Request.Method.GET, url, authorization(token),
            com.zaldetra.global.myuconnect.model.ContactPreferencesArray::class.java, null, { onSuccess(it) }, { onError(it) }))
    }

    /** Deletes the notification contact [contactId] of [vin]. */
    fun deleteNotificationContact(
        token: String?,
        vin: String,
        contactId: String,
        onSuccess: (com.zaldetra.global.myuconnect.model.NotificationContact.Delete.Response) -> Unit,
        onError: (com.android.volley.VolleyError) -> Unit
    ) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.notificationContactId, session.userId(), vin, contactId)
        add(core.network.request.BaseRequest(Request.Method.DELETE, url, authorization(token),
            com.zaldetra.global.myuconnect.model.NotificationContact.Delete.Response::class.java, null, { onSuccess(it) }, { onError(it) }))
    }

    /** Saves the notification preferences of [request] for the contact [contactId]; answers the backend's text. */
    fun postNotificationSettings(
        token: String?,
        accountId: String,
        contactId: String,
        request: com.zaldetra.global.myuconnect.model.NotificationSettings.Post.Request,
        onSuccess: (String) -> Unit,
        onError: (com.android.volley.VolleyError) -> Unit
    ) {
        val url = String.format(com.zaldetra.global.myuconnect.connect.request.MyUrlFactory.notificationContactIdSetting, accountId, session.selectedVin(), contactId)
        add(core.network.request.BaseRequest(Request.Method.POST, url, authorization(token), String::class.java,
            com.google.gson.Gson().toJson(request), { onSuccess(it) }, { onError(it) }))
    }

    private fun authorization(token: String?): Map<String, String> = token?.let { mapOf("Authorization" to it) } ?: emptyMap()
}
