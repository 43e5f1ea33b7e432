/*
 * Requests the last trip with a reply typed as LastTripEco2, sending either the trips object or
 * the profile as the JSON body. ApiRequest receives the URL, response class and both listeners,
 * and the two overrides below supply the content type and body.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.GetAllTripsObject
import com.zaldetra.global.myuconnect.model.LastTripEco2
import com.zaldetra.global.myuconnect.model.ProfileObject
import com.google.gson.Gson
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class LastTripRequest2(
    url: String,
    private val allTripsObject: GetAllTripsObject?,
    private val profile: ProfileObject?,
    listener: Response.Listener<LastTripEco2>,
    errorListener: Response.ErrorListener
) : ApiRequest<LastTripEco2>(
    url = url,
    clazz = LastTripEco2::class.java,
    listener = listener,
    errorListener = errorListener
) {

    /**
     * Replaces ApiRequest's body content type with a value produced by StringDecryptor each time
     * it is asked for.
     */
    override fun getBodyContentType(): String {
        return StringDecryptor.decrypt(
            "",
            ""
        )
    }

    override fun getBodyString(): String {
        // The trips object takes priority, and the profile is serialized only when allTripsObject
        // is null.
        return if(allTripsObject != null){
            Gson().toJson(allTripsObject)
        } else Gson().toJson(profile)
    }
}
