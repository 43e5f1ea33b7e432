/*
 * Posts either the trips object or the profile as JSON and passes the reply, parsed into
 * EcoCoachingV2Entity, to the listener, with its own content type.
 */
package app.network.request

import app.endpoints.ApiRequest
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.EcoCoachingV2Entity
import com.zaldetra.global.myuconnect.model.GetAllTripsObject
import com.zaldetra.global.myuconnect.model.ProfileObject
import com.google.gson.Gson
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class EcoCoachingRequest(
    url: String,
    private val allTripsObject: GetAllTripsObject?,
    private val profile: ProfileObject?,
    listener: Response.Listener<EcoCoachingV2Entity>,
    errorListener: Response.ErrorListener
) : ApiRequest<EcoCoachingV2Entity>(
    url,
    EcoCoachingV2Entity::class.java,
    listener,
    errorListener
) {

    override fun getBodyString(): String {
        // The trips object wins when both are set; when both are null, Gson serializes the null
        // profile and the body is the text null.
        return if (allTripsObject != null)
            Gson().toJson(allTripsObject)
        else
            Gson().toJson(profile)
    }

    /**
     * Replaces the content type that ApiRequest would otherwise report with the string from
     * StringDecryptor.
     */
    override fun getBodyContentType(): String =
        StringDecryptor.decrypt("", "")
}
