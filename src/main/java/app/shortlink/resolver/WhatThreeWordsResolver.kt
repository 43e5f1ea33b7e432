/*
 * Recognises what3words links, pulls the three-word address out of the URL and asks the what3words
 * conversion API for its coordinates. The HTTP call runs synchronously inside resolve(), so
 * callers run it on a background thread, as UrlExpander does. Any failure, from a missing match to
 * a bad response, ends as a null that deliver turns into LocationNotFoundError.
 */
package app.shortlink.resolver

import app.config.foundation.core.logging.Logger
import app.shortlink.model.Coordinates
import app.shortlink.model.HttpClientProvider
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * Handles what3words links
 */
class WhatThreeWordsResolver(url: String) : Resolver(url) {

    override fun matches(): Boolean = LINK_PATTERN.containsMatchIn(url)

    override fun resolve(listener: Listener) {
        val coordinates = fetchCoordinates()
        deliver(coordinates, listener)
    }

    private fun fetchCoordinates(): Coordinates? {
        return try {
            val words = WORDS_PATTERN.find(url)?.groups?.get(0)?.value ?: return null
            val request = Request.Builder()
                .url(API_URL_PREFIX + words)
                .build()

            val response: Response = FirebasePerfOkHttpClient.execute(
                HttpClientProvider.client.newCall(request)
            )

            var coordinates: Coordinates? = null
            response.body?.string()?.let { responseData ->
                if (response.isSuccessful) {
                    with(JSONObject(responseData).getJSONObject("coordinates")) {
                        val latitude = getDouble("lat")
                        val longitude = getDouble("lng")
                        coordinates = Coordinates(latitude, longitude)
                    }
                }
            }
            coordinates

        } catch (e: Exception) {
            Logger.exception(e)
            null
        }

    }

    companion object {
        private const val WORD_PATTERN = "[^0-9`~!@#$%^&*()+\\-_=\\[{\\}\\\\|'<,.>?\\/\\\";:£§º©®\\s]{1,}"
        // The katakana middle dot ・ and the ideographic full stop 。 are allowed alternatives to the dot
        private const val SEPARATOR_PATTERN = "[・.。]"
        /**
         * Three words joined by two separators, where a word is any run of characters outside the
         * excluded digits, punctuation and whitespace.
         */
        private const val THREE_WORD_PATTERN = "$WORD_PATTERN$SEPARATOR_PATTERN$WORD_PATTERN$SEPARATOR_PATTERN$WORD_PATTERN"
        private const val API_URL_PREFIX = "https://api.what3words.com/v3/convert-to-coordinates?key=YOUR_API_KEY&words="

        private val LINK_PATTERN = "https?://(?:www\\.)?what3words\\.com/($THREE_WORD_PATTERN)".toRegex()
        private val WORDS_PATTERN = THREE_WORD_PATTERN.toRegex()
    }
}
