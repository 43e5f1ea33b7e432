package core.network.request

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.nio.charset.Charset

/**
 * A Volley request to the app's backend whose JSON answer Gson turns into [clazz]
 * (a String class gets the body as it is). Without a method it is a POST when it carries a body.
 */
open class BaseRequest<T>(
    method: Int,
    url: String,
    private val requestHeaders: Map<String, String>?,
    private val clazz: Class<T>,
    private val body: String?,
    private val listener: Response.Listener<T>?,
    errorListener: Response.ErrorListener?
) : Request<T>(method, url, errorListener) {

    constructor(
        url: String,
        requestHeaders: Map<String, String>?,
        clazz: Class<T>,
        body: String?,
        listener: Response.Listener<T>?,
        errorListener: Response.ErrorListener?
    ) : this(Method.POST, url, requestHeaders, clazz, body, listener, errorListener)

    /** The url the request was made with. */
    val originUrl: String = url

    protected open val gson: Gson = Gson()

    override fun getHeaders(): MutableMap<String, String> = HashMap(requestHeaders ?: emptyMap())

    override fun getBodyContentType(): String = "application/json; charset=utf-8"

    override fun getBody(): ByteArray? = body?.toByteArray(Charsets.UTF_8) ?: super.getBody()

    /** Method and url, for the logs. */
    fun getRequestInfo(): String = "$method $originUrl"

    /** Sees the body of each answer before it is parsed. */
    open fun onResponseReceived(response: String?) {
        appendTimestamp(response)
    }

    /** Hook for the requests that stamp the answer they keep with the time it came. */
    open fun appendTimestamp(body: String?) {
    }

    @Suppress("UNCHECKED_CAST")
    override fun parseNetworkResponse(response: NetworkResponse?): Response<T> {
        if (response == null) return Response.error(ParseError())
        return try {
            val json = String(response.data ?: ByteArray(0), Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")))
            onResponseReceived(json)
            val parsed: T? = if (clazz == String::class.java) json as T else gson.fromJson(json, clazz)
            Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: JsonSyntaxException) {
            Response.error(ParseError(e))
        } catch (e: java.io.UnsupportedEncodingException) {
            Response.error(ParseError(e))
        }
    }

    override fun deliverResponse(response: T) {
        listener?.onResponse(response)
    }
}
