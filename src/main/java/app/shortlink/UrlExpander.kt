/*
 * Checks that a link is a web URL, follows it over HTTP to get the final URL, then hands that URL
 * to the first resolver that recognises it and reports the coordinates or a typed error to a
 * Listener. The fetch and each resolver run on plain background threads, and their results are
 * posted to a HandlerThread created for each call. Because of this, listener callbacks after
 * validation arrive on that thread rather than on the caller's thread. Each path shown here quits
 * that looper after notifying the listener.
 */
package app.shortlink

import android.os.Handler
import android.os.HandlerThread
import app.config.foundation.core.logging.Logger
import app.shortlink.model.Coordinates
import app.shortlink.model.HttpClientProvider
import app.shortlink.model.ResolveError
import app.shortlink.model.describe
import app.shortlink.resolver.MapsLinkResolver
import app.shortlink.resolver.Resolver
import app.shortlink.resolver.ShortLinkResolver
import app.shortlink.resolver.WegoResolver
import app.shortlink.resolver.WhatThreeWordsResolver
import app.shortlink.validation.isValidUrl
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.net.URLDecoder
import okhttp3.Request

object UrlExpander {

    interface Listener {
        fun onResolved(coordinates: Coordinates)
        fun onError(error: ResolveError)
    }

    // Entry point: validate URL then expand it.
    fun expand(url: String, listener: Listener) {
        Logger.info("Data received: $url")

        // An invalid URL is reported synchronously on the caller's thread, before any thread is
        // created.
        if (url.isValidUrl().not()) {
            Logger.warn("Url not valid")
            listener.onError(ResolveError.MalformedUrlError)
            return
        }

        // A fresh HandlerThread is created for each call, and it has to be started before a
        // Handler can be built on its looper.
        val thread = HandlerThread("colon")
        thread.start()
        val handler = Handler(thread.looper)

        resolveInBackground(
            handler = handler,
            url = url,
            result = { expandedUrl -> resolveAndNotify(expandedUrl, handler, listener) },
            error = {
                val error = ResolveError.NoInternetError
                Logger.error("Error: ${error.describe()}")
                listener.onError(error)
                thread.quitSafely()
            }
        )
    }

    private fun resolveAndNotify(expandedUrl: String, handler: Handler, listener: Listener) {
        Logger.info("Expanded url: $expandedUrl")

        // This runs on the HandlerThread because it is invoked from a posted callback. The
        // resolver gets its own thread because resolving may do blocking network I/O, and its
        // outcome is posted back before the looper quits.
        val resolver = findResolver(expandedUrl)
        if (resolver != null) {
            Thread {
                resolver.resolve(object : Resolver.Listener {
                    override fun onResolved(coordinates: Coordinates) {
                        handler.post {
                            Logger.info(coordinates.toString())
                            listener.onResolved(coordinates)
                            handler.looper.quitSafely()
                        }
                    }

                    override fun onError(error: ResolveError) {
                        handler.post {
                            Logger.error("Error: ${error.describe()}")
                            listener.onError(error)
                            handler.looper.quitSafely()
                        }
                    }
                })
            }.start()
        } else {
            val error = ResolveError.NoResolverError
            Logger.error("Error: ${error.describe()}")
            listener.onError(error)
            handler.looper.quitSafely()
        }
    }

    /**
     * Order matters: the first resolver whose matches() returns true wins, so a URL that several
     * resolvers accept goes to the earliest one in the list.
     */
    private fun findResolver(url: String): Resolver? {
        val resolvers = listOf(
            ShortLinkResolver(url),
            WegoResolver(url),
            MapsLinkResolver(url),
            WhatThreeWordsResolver(url)
        )
        return resolvers
            .firstOrNull { it.matches() }
            ?.also { Logger.info("Resolver found: ${it::class.simpleName}") }
    }

    private fun resolveInBackground(handler: Handler, url: String, result: (String) -> Unit, error: () -> Unit) {
        Thread {
            try {
                val request = Request.Builder().url(url).build()
                val response = FirebasePerfOkHttpClient.execute(HttpClientProvider.client.newCall(request))
                // Takes the URL of the request behind the final response, so any redirects the
                // client followed are reflected, then percent-decodes it.
                val expandedUrl = URLDecoder.decode(response.request.url.toString(), "UTF-8")
                response.close()

                handler.post {
                    result(expandedUrl)
                }
            } catch (e: Exception) {
                Logger.exception(e)

                // Any failure here, whether in building the request or in the network call, is
                // reported as NoInternetError.
                handler.post {
                    error()
                }
            }
        }.start()
    }
}
