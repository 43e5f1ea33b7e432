/*
 * Sends a LoginLegacyModel as JSON and expects the same model type back, with the content type
 * taken from StringDecryptor.decrypt instead of ApiRequest's default.
 */
package app.network.request

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.zaldetra.global.myuconnect.model.LoginLegacyModel
import com.google.gson.Gson
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import app.endpoints.ApiRequest

class LegacyLoginRequest(
    url: String, val loginLegacyModel: LoginLegacyModel,
    listener: Response.Listener<LoginLegacyModel>,
    errorListener: Response.ErrorListener
) : ApiRequest<LoginLegacyModel>(url, LoginLegacyModel::class.java, listener, errorListener) {

    @Throws(AuthFailureError::class)
    override fun getBodyString(): String {
        // The current state of loginLegacyModel is serialized on each call.
        return Gson().toJson(loginLegacyModel)
    }

    override fun getBodyContentType(): String {
        return StringDecryptor.decrypt("", "")
    }
}
