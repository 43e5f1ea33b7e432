package app.data.vehicle.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.api.Result2
import app.endpoints.ApiRequest
import app.endpoints.GsonRequest
import app.network.ActivityBinding
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.zaldetra.global.myuconnect.connect.request.MyUrlFactory
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyDeleteActions
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyModel.DigitalKeyObjectList
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyVehicleState
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The digital keys of the backend's digital key service (the URL_DIGITAL_KEY_* endpoints of MyUrlFactory):
 * a vehicle's pairing state (kept per VIN for the screens that observe it), its keys, their deletion and
 * the pairing token.
 */
class DefaultDigitalKeyRepository(private val api: ActivityBinding) : DigitalKeyRepository {

    private val states = ConcurrentHashMap<String, MutableLiveData<DigitalKeyVehicleState>>()

    private fun stateOf(vin: String) = states.getOrPut(vin) { MutableLiveData() }

    override fun observeVehicleState(vin: String): LiveData<DigitalKeyVehicleState> = stateOf(vin)

    override suspend fun getVehicleState(vin: String): DigitalKeyVehicleState? = states[vin]?.value

    override suspend fun getDigitalKeys(userId: String, vin: String): Result2<DigitalKeyObjectList>? =
        get(String.format(MyUrlFactory.getDigitalKeySharedKeysUrl, userId, vin), DigitalKeyObjectList::class.java)

    override suspend fun getDigitalKeyVehicleState(userId: String, vin: String): Result2<DigitalKeyVehicleState>? =
        get(String.format(MyUrlFactory.getDigitalKeyVehicleStateUrl, userId, vin), DigitalKeyVehicleState::class.java).also {
            if (it is Result2.Success) stateOf(vin).postValue(it.data)
        }

    override suspend fun deleteDigitalKey(
        userId: String, vin: String, pin: String?, deviceId: String?, all: Boolean, deleteActions: DigitalKeyDeleteActions
    ): Result2<Any>? {
        val body = Gson().toJson(DeleteRequest(pin, deviceId, all, deleteActions))
        val url = String.format(MyUrlFactory.getDigitalKeySharedKeysUrl, userId, vin)
        return send { ok, fail ->
            object : ApiRequest<Any>(Request.Method.DELETE, url, Any::class.java, ok, fail) {
                override fun getBodyString() = body
            }
        }
    }

    override suspend fun getDigitalKeyToken(userId: String, vin: String): Result2<String>? =
        get(String.format(MyUrlFactory.getDigitalKeyPairingPasswordUrl, userId, vin), String::class.java)

    private data class DeleteRequest(val pin: String?, val deviceId: String?, val all: Boolean, val action: DigitalKeyDeleteActions)

    private suspend fun <T> get(url: String, clazz: Class<T>): Result2<T> =
        send { ok, fail -> GsonRequest(url, clazz, ok, fail) }

    private suspend fun <T> send(make: (com.android.volley.Response.Listener<T>, com.android.volley.Response.ErrorListener) -> Request<T>): Result2<T> =
        suspendCancellableCoroutine { cont ->
            val sent = api.add(make({ cont.resume(Result2.Success(it)) }, { error: VolleyError -> cont.resume(Result2.Failure(error)) }))
            cont.invokeOnCancellation { sent.cancel() }
        }
}

/** What FcaApplication.digitalKeyModule() hands out: the app's one digital key repository. */
class DigitalKeyModule(private val repository: DigitalKeyRepository) {
    fun digitalKeyRepository(): DigitalKeyRepository = repository
}
