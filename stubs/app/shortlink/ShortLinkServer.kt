// Local replacement for the short-link web services the app calls (short links of bit.ly and
// other hosts, the Bitly expand API, the what3words API): a small HTTP server on 127.0.0.1 that
// expands the short links it holds and resolves the three-word addresses it holds. The app reaches it through the
// setting `shortlink.url` (see app.shortlink.model.HttpClientProvider), which sends each request
// to `<server>/<host><path>?<query>`.
package app.shortlink

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class ShortLinkServer(port: Int = 0) : AutoCloseable {
    private val links = ConcurrentHashMap<String, String>()
    private val places = ConcurrentHashMap<String, Pair<Double, Double>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** The base URL to put in the setting `shortlink.url`. */
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    /** Holds a short link, e.g. "bit.ly/3abc" -> "https://wego.here.com/?map=52.5,13.4,15". */
    fun addLink(shortLink: String, longUrl: String) = apply { links[shortLink.trimEnd('/')] = longUrl }

    /** Holds a three-word address, e.g. "index.home.raft" at 51.52, -0.20. */
    fun addPlace(words: String, latitude: Double, longitude: Double) = apply { places[words] = latitude to longitude }

    private fun answer(exchange: HttpExchange) {
        // The path is /<host>/<path of the link>.
        val path = exchange.requestURI.rawPath.trim('/')
        val query = exchange.requestURI.rawQuery.orEmpty()
        val host = path.substringBefore('/')
        when {
            path.endsWith(BITLY_EXPAND) && exchange.requestMethod == "POST" -> {
                // Bitly API v4: {"bitlink_id": "bit.ly/3abc"} -> {"id": ..., "long_url": ...}
                val id = runCatching {
                    JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8)).getString("bitlink_id")
                }.getOrNull()?.removePrefix("https://")?.removePrefix("http://")?.trimEnd('/')
                val longUrl = id?.let { links[it] }
                if (longUrl == null) send(exchange, 404, JSONObject().put("message", "NOT_FOUND").toString())
                else send(exchange, 200, JSONObject().put("id", id).put("long_url", longUrl).toString())
            }
            host == W3W_HOST && path.endsWith("convert-to-coordinates") -> {
                val words = query.split('&').firstOrNull { it.startsWith("words=") }
                    ?.let { URLDecoder.decode(it.removePrefix("words="), "UTF-8") }
                val place = words?.let { places[it] }
                if (place == null) {
                    send(exchange, 404, JSONObject().put("error", JSONObject().put("code", "BadWords")).toString())
                } else {
                    val coordinates = JSONObject().put("lat", place.first).put("lng", place.second)
                    send(exchange, 200, JSONObject().put("words", words).put("coordinates", coordinates).toString())
                }
            }
            links.containsKey(URLDecoder.decode(path, "UTF-8")) -> {
                exchange.responseHeaders.add("Location", links.getValue(URLDecoder.decode(path, "UTF-8")))
                send(exchange, 301, "")
            }
            else -> send(exchange, 404, "")
        }
    }

    private fun send(exchange: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)

    private companion object {
        const val W3W_HOST = "api.what3words.com"
        const val BITLY_EXPAND = "v4/expand"
    }
}
