/*
 * Wraps a Volley request so every body, response and error is logged, and a successful response
 * can also be mirrored to paired wearables. The constructors normalize the URL with TextHelper
 * before handing it to BaseRequest. getBody records the serialized body in lastBody, and
 * parseNetworkError records the status in errorCode. logRequestState then prints both, so a log
 * only shows a body once Volley has asked for it. Forwarding to the wearable data layer happens
 * only after setSyncEnabled(true).
 */
package app.endpoints

import app.alerts.util.DebugLog
import app.util.LiveDataCombiner
import app.util.TextHelper
import android.net.Uri
import androidx.annotation.CallSuper
import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.Gson
import app.network.GsonProvider
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import core.network.request.BaseRequest
import kotlin.jvm.Throws

open class ApiRequest<T> : BaseRequest<T> {
    /**
     * Filled on each getBody call. It stays null for requests whose body is never built, such as
     * bodiless GETs, and logs then print null.
     */
    private var lastBody: String? = null

    /**
     * Written only by parseNetworkError. Success logs show 0 unless an earlier error on this same
     * instance already set it.
     */
    private var errorCode = 0

    override val gson: Gson = GsonProvider().gson

    /**
     * Off by default. It must be switched on before the response arrives, since onResponseReceived
     * reads it once.
     */
    private var isSyncEnabled = false

    fun setSyncEnabled(enabled: Boolean) {
        isSyncEnabled = enabled
    }

    /**
     * Both constructors run the URL through TextHelper.normalizeAfterSeparator before the base
     * request stores it, and pass null for the same two base arguments.
     */
    constructor(
        url: String,
        clazz: Class<T>,
        listener: Response.Listener<T>,
        errorListener: Response.ErrorListener
    ) : super(
        TextHelper.normalizeAfterSeparator(url), null,
        clazz, null, listener, errorListener
    )

    constructor(
        method: Int,
        url: String,
        clazz: Class<T>,
        listener: Response.Listener<T>,
        errorListener: Response.ErrorListener
    ) : super(
        method, TextHelper.normalizeAfterSeparator(url), null,
        clazz, null, listener, errorListener
    )

    /**
     * @return the body of the request serialized as a string. [getBodyString] by default.
     */

    @Throws(AuthFailureError::class)
    override fun getBody(): ByteArray {
        // Subclasses override getBodyString rather than getBody, so the string is captured here
        // for logging before being encoded with Kotlin's default UTF-8.
        val s = getBodyString()
        lastBody = s

        return s.toByteArray()
    }

    /**
     * @return the body of the request serialized as a string.
     */
    @Throws(AuthFailureError::class)
    open fun getBodyString(): String = StringDecryptor.decrypt("", "")

    /**
     * Overriders must call this, or logging and wearable forwarding are lost.
     */
    @CallSuper
    override fun onResponseReceived(response: String?) {
        // The base handling runs first, so if it throws, neither logging nor syncing happens.
        super.onResponseReceived(response)

        logRequestState(response)

        // The raw response is sent under the path of originUrl; a null response is dropped inside
        // sendToWearable.
        if (isSyncEnabled) {
            sendToWearable(originUrl, response)
        }
    }

    override fun parseNetworkError(volleyError: VolleyError): VolleyError {
        // The helper returns a triple: the numeric code, the answer text and the exception to
        // surface.
        val error = LiveDataCombiner.parseVolleyError(volleyError)
        errorCode = error.first
        val errorAnswer = error.second
        val apiException = error.third

        logRequestState(errorAnswer)

        // The base class receives a new VolleyError whose cause is the parsed exception, not the
        // original error object.
        return super.parseNetworkError(VolleyError(apiException))
    }

    /**
     * Writes six separate log lines, each prefixed with the concrete subclass name and a fixed
     * label. In order they hold the request info, the URL, the headers, the last body, the error
     * code and the answer.
     */
    fun logRequestState(answer: String?) {
        DebugLog.log(
            javaClass.getSimpleName() + StringDecryptor.decrypt("", "")
                    + getRequestInfo()
        )
        DebugLog.log(
            javaClass.getSimpleName() + StringDecryptor.decrypt("", "")
                    + getUrl()
        )
        DebugLog.log(
            javaClass.getSimpleName() + StringDecryptor.decrypt("", "")
                    + headers
        )
        DebugLog.log(
            javaClass.getSimpleName() + StringDecryptor.decrypt("", "")
                    + lastBody
        )
        DebugLog.log(
            javaClass.getSimpleName() + StringDecryptor.decrypt("", "")
                    + errorCode
        )
        DebugLog.log(
            javaClass.getSimpleName() + StringDecryptor.decrypt("", "") + answer
        )
    }

    /**
     * Send data to the Wearable dataClient
     * @param url Url of request
     * @param answer Http response answer
     */
    fun sendToWearable(url: String, answer: String?) {
        if (answer == null) {
            return
        }
        // Only the URL's path becomes the data item path. Two URLs that differ only in host or
        // query therefore share one item, and the !! throws if the parsed URI has no path.
        val dataRequest =
            PutDataRequest.create(Uri.parse(url).path!!)
        dataRequest.data = answer.toByteArray()
        // Asks the data layer to deliver immediately rather than batching.
        dataRequest.setUrgent()

        // Only success is observed, logging the stored item's URI.
        Wearable.getDataClient(FcaApplication.getAppContext())
            .putDataItem(dataRequest).addOnSuccessListener(
                OnSuccessListener<DataItem> { dataItem: DataItem ->
                    DebugLog.log(
                        StringDecryptor.decrypt("", "") + dataItem
                            .getUri()
                    )
                })
    }
}
