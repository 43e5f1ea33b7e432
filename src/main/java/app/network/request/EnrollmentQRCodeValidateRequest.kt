/*
 * Sends an EnrollmentQRCode2FACode as JSON and parses the reply as an
 * EnrollmentQRCodeValidateResponse.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.enrollment.EnrollmentQRCode2FACode
import com.zaldetra.global.myuconnect.model.enrollment.EnrollmentQRCodeValidateResponse
import com.google.gson.Gson

class EnrollmentQRCodeValidateRequest(
    url: String,
    val enrollmentCode: EnrollmentQRCode2FACode,
    listener: Response.Listener<EnrollmentQRCodeValidateResponse>,
    errorListener: Response.ErrorListener
) : ApiRequest<EnrollmentQRCodeValidateResponse>(
    url,
    EnrollmentQRCodeValidateResponse::class.java,
    listener,
    errorListener
) {

    override fun getBodyString(): String {
        val gson = Gson()
        return gson.toJson(enrollmentCode)
    }
}
