package app.core.vehicle

import app.config.foundation.api.VehicleApi
import app.config.foundation.core.AuthError
import app.config.foundation.json.JsonMapper
import app.config.foundation.result.FetchResult
import app.core.model.Notification
import app.endpoints.BackendStack
import com.google.gson.reflect.TypeToken
import com.zaldetra.global.myuconnect.connect.request.MyUrlFactory
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The vehicle API the PIMS components share: the bus on which they publish [Notification]s to each
 * other (one per process, so every component sees the others' notifications), and the vehicle
 * backend's calls (sent where the setting backend.url points, like the app's other requests).
 */
class VehicleHttpApi(private val http: OkHttpClient = OkHttpClient()) : VehicleApi {
    private val observers = CopyOnWriteArrayList<Pair<List<Notification>, (Notification) -> Unit>>()

    /** Calls [observer] with each later notification that is one of [notifications]. */
    fun observe(notifications: List<Notification>, observer: (Notification) -> Unit) {
        observers.add(notifications to observer)
    }

    fun publish(notification: Notification) {
        observers.filter { notification in it.first }.forEach { it.second(notification) }
    }

    override fun fetchVehicleProfile(country: String, vin: String): FetchResult<Map<String, Any?>, AuthError> = try {
        val url = MyUrlFactory.getVehicleDetailsFromVinUrl.toHttpUrl().newBuilder()
            .addQueryParameter("vin", vin).addQueryParameter("country", country).build()
        http.newCall(Request.Builder().url(BackendStack.rewrite(URL(url.toString()))).build()).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (response.isSuccessful) FetchResult.Success(JsonMapper.gson().fromJson<Map<String, Any?>>(text, object : TypeToken<Map<String, Any?>>() {}.type) ?: emptyMap())
            else FetchResult.Failure(AuthError(2204, "Server Error ${response.code}"))
        }
    } catch (e: Exception) {
        FetchResult.Failure(AuthError(2002, e.message ?: "Connection unavailable"))
    }

    companion object {
        @JvmStatic
        val shared = VehicleHttpApi()
    }
}
