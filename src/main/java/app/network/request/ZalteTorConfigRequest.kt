/*
 * Builds an alert-config request whose JSON body is the vehicle's zalteTor object with pinBase64
 * written into it, replying with AlertConfigsResponse.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.data.local.VehicleZalteTor
import com.zaldetra.global.myuconnect.model.AlertConfigsResponse
import com.google.gson.GsonBuilder
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ZalteTorConfigRequest(url: String,
                               val pinBase64: String,
                               val vehicleZalteTor: VehicleZalteTor,
                               listener: Response.Listener<AlertConfigsResponse>,
                               errorListener: Response.ErrorListener
) : ApiRequest<AlertConfigsResponse>(url, AlertConfigsResponse::class.java, listener, errorListener) {

    public override fun getBodyString(): String {
        // Only fields marked with Gson's @Expose annotation are written, so every other field on
        // the object is left out of the body.
        val gson = GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create()

        val zalteTor = vehicleZalteTor.zalteTor
        // This changes the object held by vehicleZalteTor, so the pin stays set on it after the
        // call; if zalteTor is null, nothing is assigned and toJson writes the JSON literal null.
        zalteTor?.pinAuth = this.pinBase64
        return gson.toJson(zalteTor)
    }

    override fun getBodyContentType(): String {
        // The content type comes from StringDecryptor.decrypt and replaces whatever ApiRequest
        // would otherwise supply.
        return StringDecryptor.decrypt("", "")
    }
}
