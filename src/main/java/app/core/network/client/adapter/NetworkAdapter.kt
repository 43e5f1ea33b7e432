package app.core.network.client.adapter

import android.content.Context
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Sends the account set-up's JSON requests (blocking; call off the main thread). */
class NetworkAdapter(context: Context, private val http: OkHttpClient = OkHttpClient()) {

    /** Posts (or puts) [body] as JSON to [url]; the HTTP status and the answer's text. */
    fun send(url: String, body: Any, headers: Map<String, String> = emptyMap(), method: String = "POST"): Pair<Int, String> {
        val request = Request.Builder().url(url)
            .method(method, Gson().toJson(body).toRequestBody("application/json".toMediaType()))
            .apply { headers.forEach { (k, v) -> header(k, v) } }
            .build()
        return http.newCall(request).execute().use { it.code to it.body?.string().orEmpty() }
    }
}
