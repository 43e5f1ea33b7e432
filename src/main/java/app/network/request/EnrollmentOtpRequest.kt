/*
 * Posts an SMS OTP enrollment operation as JSON, with EnrollmentQRCodeValidateResponse as the
 * reply type given to ApiRequest and the listener.
 */
package app.network.request

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.enrollment.EnrollmentQRCodeValidateResponse
import com.zaldetra.global.myuconnect.model.enrollment.EnrollmentSMSOTPCodeOperation
import com.google.gson.Gson

import app.endpoints.ApiRequest

class EnrollmentOtpRequest(
    url: String,
    val enrollmentSMSOTPCodeOperation : EnrollmentSMSOTPCodeOperation,
    listener: Response.Listener<EnrollmentQRCodeValidateResponse>,
    errorListener: Response.ErrorListener
) : ApiRequest<EnrollmentQRCodeValidateResponse>(url, EnrollmentQRCodeValidateResponse::class.java, listener, errorListener) {
    @Throws(AuthFailureError::class)
    override fun getBodyString(): String {
        return Gson().toJson(enrollmentSMSOTPCodeOperation)
    }
}
