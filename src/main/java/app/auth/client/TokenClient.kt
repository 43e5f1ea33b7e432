package app.auth.client

import android.app.PendingIntent
import android.content.Context
import app.oauth.ClientCredentials
import app.oauth.ErrorResponse
import app.oauth.TokenBody
import com.google.gson.Gson
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Talks to the sign-in server: opens the authorization request in the browser (AppAuth) and
 * exchanges the code for tokens at [tokenEndpoint].
 */
class TokenClient(
    context: Context,
    private val tokenEndpoint: String,
    private val http: OkHttpClient = OkHttpClient(),
) {
    private val authorizationService by lazy { AuthorizationService(context) }

    fun performAuthorizationRequest(request: AuthorizationRequest, completed: PendingIntent, cancelled: PendingIntent) {
        authorizationService.performAuthorizationRequest(request, completed, cancelled)
    }

    /** Posts [form] with the client's secret; [resultCallback] gets the tokens or the server's error (both null when the call failed). */
    fun fetchToken(form: Map<String, String>, clientCredentials: ClientCredentials, resultCallback: (TokenBody?, ErrorResponse?) -> Unit) {
        val body = FormBody.Builder().apply {
            form.forEach { (key, value) -> add(key, value) }
            add("client_secret", clientCredentials.clientSecret)
        }.build()
        http.newCall(Request.Builder().url(tokenEndpoint).post(body).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = resultCallback(null, ErrorResponse("network", e.message))

            override fun onResponse(call: Call, response: Response) {
                val text = response.body?.string().orEmpty()
                if (response.isSuccessful) resultCallback(Gson().fromJson(text, TokenBody::class.java), null)
                else resultCallback(null, runCatching { Gson().fromJson(text, ErrorResponse::class.java) }.getOrNull() ?: ErrorResponse(response.code.toString(), text))
            }
        })
    }

    fun dispose() = authorizationService.dispose()
}
