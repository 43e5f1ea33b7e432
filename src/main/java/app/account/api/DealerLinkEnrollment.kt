package app.account.api

import app.network.ActivityBinding
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.connect.request.MyUrlFactory
import com.zaldetra.global.myuconnect.model.enrollment.DealerLinkEnrollmentData
import org.json.JSONObject

/**
 * Sends the enrollment that a dealer's link started (EnrollmentViewModel.submitDealerLink): the vehicle of [data]
 * is registered on the signed-in account, taken from another account when [DealerLinkEnrollmentData.assignToOther];
 * once the backend has taken it, [VehicleRepository.enrollmentResultLiveData] hands it on.
 */
fun VehicleRepository.enrollDealerLink(
    data: DealerLinkEnrollmentData,
    api: ActivityBinding = FcaApplication.activityBinding()
) {
    val vin = data.currentVin ?: data.initialVin ?: data.vin
    val url = String.format(MyUrlFactory.getConnectedVehicleRegistrationUrl, FcaApplication.sessionHandler().accountId, vin)
    api.add(JsonObjectRequest(Request.Method.POST, url, JSONObject(Gson().toJson(data)), { publishEnrollmentResult(data) }, {}))
}
