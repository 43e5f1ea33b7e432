package app.shortlink.model

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The one OkHttp client of the short-link expansion and the resolvers.
 *
 * Setting: the Java system property `shortlink.url` (e.g. `http://127.0.0.1:8095`). When it is set,
 * every request goes to that server instead of the link's own host, as `<base>/<host><path>?<query>`,
 * and the redirects it answers are followed the same way; the response carries the link's own URL,
 * so callers see the hosts they asked for. When it is not set, the client talks to the real hosts.
 */
object HttpClientProvider {
    const val SETTING = "shortlink.url"

    val client: OkHttpClient by lazy {
        val base = System.getProperty(SETTING)?.takeIf { it.isNotBlank() }?.toHttpUrlOrNull()
        if (base == null) {
            OkHttpClient()
        } else {
            OkHttpClient.Builder()
                .followRedirects(false)
                .followSslRedirects(false)
                .addInterceptor(LocalServiceInterceptor(base))
                .build()
        }
    }

    private class LocalServiceInterceptor(private val base: HttpUrl) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            repeat(MAX_REDIRECTS) {
                val response = chain.proceed(request.newBuilder().url(toLocal(request.url)).build())
                val location = response.header("Location")
                if (!response.isRedirect || location == null) {
                    return response.newBuilder().request(request).build()
                }
                val next = request.url.resolve(location) ?: return response.newBuilder().request(request).build()
                response.close()
                request = Request.Builder().url(next).build()
            }
            throw java.io.IOException("Too many redirects")
        }

        private fun toLocal(url: HttpUrl): HttpUrl {
            val builder = base.newBuilder().addPathSegment(url.host)
            url.pathSegments.filter { it.isNotEmpty() }.forEach { builder.addPathSegment(it) }
            return builder.encodedQuery(url.encodedQuery).build()
        }
    }

    private const val MAX_REDIRECTS = 20
}
