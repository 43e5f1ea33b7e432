package app.account.api

import app.network.ActivityBinding
import app.network.SessionHandler
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.zaldetra.global.myuconnect.connect.request.MyUrlFactory
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Enrollments of a vehicle started outside the app (a dealer's link with an enrollment id and key code):
 * the one waiting to be finished, whether a VIN is already on the account, and the enrollment sent to the
 * backend (associating the code with the account).
 */
class EnrollmentRepository(
    private val vehicleRepository: VehicleRepository,
    private val session: SessionHandler,
    private val api: ActivityBinding
) {
    /** An enrollment handed to the app (e.g. by a link) that the user has not finished yet. */
    data class PendingEnrollment(val enrollmentId: String, val keycode: String)

    private var pending: PendingEnrollment? = null

    fun setPendingEnrollment(enrollment: PendingEnrollment?) {
        pending = enrollment
    }

    fun takePendingEnrollment(): PendingEnrollment? = pending

    /** The VIN belongs to one of the account's vehicles. */
    suspend fun checkVinEnrolled(vin: String): Boolean =
        vehicleRepository.vehicles().value.orEmpty().any { it.vin.equals(vin, ignoreCase = true) }

    /** Associates the enrollment [enrollmentId] with the account; true when the backend accepted it. */
    suspend fun submitEnrollment(enrollmentId: String, keycode: String): Boolean =
        suspendCancellableCoroutine { cont ->
            val url = String.format(MyUrlFactory.postEnrollmentQrcodeAssociateUrl, session.accountId)
            val body = JSONObject().put("enrollmentId", enrollmentId).put("keycode", keycode)
            val request = JsonObjectRequest(Request.Method.POST, url, body,
                { if (cont.isActive) cont.resume(true) },
                { if (cont.isActive) cont.resume(false) })
            api.add(request)
            cont.invokeOnCancellation { request.cancel() }
        }
}
