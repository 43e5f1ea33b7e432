package app.calendarsync.viewmodel

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.zaldetra.global.myuconnect.connect.request.MyUrlFactory
import core.network.request.BaseRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The calendar sync's backend calls (the calendar entries of MyUrlFactory): the link of the user's
 * Google calendar (associate with the sign-in's server auth code, its status, disassociate), the
 * departure notifications (notify on/off and their status), and the vehicles that can take them.
 * [send] puts a request on the app's queue. Each call answers null when the request fails.
 */
class CalendarSyncService(private val send: (Request<*>) -> Unit) {

    /** The link's state; [associated] false: no calendar linked. */
    data class AssociateStatus(val associated: Boolean = false, val email: String? = null)

    /** Whether departure notifications are on. */
    data class NotifyStatus(val enabled: Boolean = false)

    /** A vehicle the departure notifications may go to; [primary]: the one they go to. */
    data class EligibleVehicle(
        val vin: String = "",
        val nickname: String? = null,
        val imageUrl: String? = null,
        val primary: Boolean = false,
        val eligible: Boolean = true
    )

    data class EligibleVehicles(val vehicles: List<EligibleVehicle>? = null)

    /** What a GET answered: the value, "nothing there" (404) or a failure. */
    sealed class Answer<out T> {
        data class Found<T>(val value: T) : Answer<T>()
        object NotFound : Answer<Nothing>()
        object Failed : Answer<Nothing>()
    }

    private val gson = Gson()

    suspend fun associateStatus(): Answer<AssociateStatus> =
        get(MyUrlFactory.calendarAssociateStatusUrl, AssociateStatus::class.java)

    suspend fun notifyStatus(): Answer<NotifyStatus> =
        get(MyUrlFactory.calendarNotifyStatusUrl, NotifyStatus::class.java)

    suspend fun eligibleVehicles(): Answer<EligibleVehicles> =
        get(MyUrlFactory.getEligibleVehiclesUrl, EligibleVehicles::class.java)

    suspend fun associate(serverAuthCode: String): Boolean =
        put(MyUrlFactory.calendarAssociateUrl, mapOf("authCode" to serverAuthCode))

    suspend fun disassociate(): Boolean = put(MyUrlFactory.calendarDisassociateUrl, emptyMap<String, Any>())

    suspend fun setNotify(enabled: Boolean): Boolean =
        put(MyUrlFactory.calendarNotifyUrl, NotifyStatus(enabled))

    suspend fun setPrimaryVehicle(vin: String): Boolean =
        put(MyUrlFactory.getDepartureWarningVehicleUrl, mapOf("vin" to vin))

    private suspend fun <T> get(url: String, clazz: Class<T>): Answer<T> =
        suspendCancellableCoroutine { cont ->
            val request = BaseRequest(Request.Method.GET, url, null, clazz, null,
                { value -> cont.resume(if (value == null) Answer.Failed else Answer.Found(value)) },
                { error -> cont.resume(if (error.statusCode() == 404) Answer.NotFound else Answer.Failed) })
            cont.invokeOnCancellation { request.cancel() }
            send(request)
        }

    private suspend fun put(url: String, body: Any): Boolean =
        suspendCancellableCoroutine { cont ->
            val request = BaseRequest(Request.Method.PUT, url, null, String::class.java, gson.toJson(body),
                { cont.resume(true) }, { cont.resume(false) })
            cont.invokeOnCancellation { request.cancel() }
            send(request)
        }

    private fun VolleyError.statusCode(): Int? = (networkResponse as NetworkResponse?)?.statusCode
}
