/*
 * Builds a text body from the vehicle id, the caller's width and a fixed height, and on a 2xx
 * reply switches sync on before the base class parses VehiclesImageResponse.
 */
package app.network.request

import app.alerts.util.scaleToPixelsCeil
import app.endpoints.ApiRequest
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.VehiclesImageResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class VehicleImageRequest(
    url: String,
    val id: String,
    val width: Int,
    listener: Response.Listener<VehiclesImageResponse>,
    errorListener: Response.ErrorListener
) : ApiRequest<VehiclesImageResponse>(
    url,
    VehiclesImageResponse::class.java,
    listener,
    errorListener
) {

    override fun getBodyString(): String {
        // Height is always 140 run through scaleToPixelsCeil; only width comes from the caller.
        val height = 140.scaleToPixelsCeil()
        // Three template pieces are joined around width and height, then format fills in id, so
        // id's specifier must sit in one of the pieces; a width of 300 appears literally as 300.
        val body = (StringDecryptor.decrypt(
            "",
            ""
        ) + width + StringDecryptor.decrypt(
            "",
            ""
        ) + height + StringDecryptor.decrypt("", "")).format(id)

        return body
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<VehiclesImageResponse> {
        // The range covers 200 through 299; a null response yields a null code, which is outside
        // it, so sync is left unchanged.
        val syncedHttpStatus = 200 until 300
        val responseCode = response?.statusCode
        if (responseCode in syncedHttpStatus) {
            setSyncEnabled(true)
        }

        // Parsing is delegated whatever the status code was.
        return super.parseNetworkResponse(response)
    }
}
