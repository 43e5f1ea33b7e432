/*
 * Sends a profile as JSON to fetch the last trip, typed as LastTripEco2, and replaces the
 * inherited body content type.
 */
package app.network.request

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.LastTripEco2
import com.zaldetra.global.myuconnect.model.ProfileObject
import com.google.gson.Gson
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import app.endpoints.ApiRequest

class LastTripRequest(
    url: String,
    val profile: ProfileObject?,
    listener: Response.Listener<LastTripEco2>,
    errorListener: Response.ErrorListener
) : ApiRequest<LastTripEco2>(url, LastTripEco2::class.java, listener, errorListener)
{
    @Throws(AuthFailureError::class)
    override fun getBodyString(): String {
        // When profile is null, Gson writes the literal text null as the body.
        return Gson().toJson(profile)
    }

    /**
     * The type comes from StringDecryptor.decrypt; only this class and LegacyLoginRequest override
     * it among these requests.
     */
    override fun getBodyContentType(): String = StringDecryptor.decrypt("", "")
}
