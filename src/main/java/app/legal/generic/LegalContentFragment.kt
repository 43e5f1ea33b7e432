/*
 * Loads a legal text into a WebView and makes at most one second request before giving up.
 * loadLegalContent builds a path from the endpoint and lowercased tokens and fetches it. Success
 * goes to onLegalContentLoaded and failure to fetchFallbackContent, which may retry with replaced
 * language and brand tokens. Both success handlers need a non-null Base64 body. Every dead end
 * goes through showError, which shows a banner and navigates back three seconds later.
 */
package app.legal.generic

import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.webkit.WebView
import android.webkit.WebViewClient
import app.zaltetor.ui.FragmentContainer.BaseFragment
import app.map.cluster.DialogUtils
import app.util.TextHelper
import app.util.ViewUtils
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.GetLegalContentResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.util.Locale

abstract class LegalContentFragment : BaseFragment() {

    /**
     * Lowercasing with Locale.ROOT keeps the result independent of the device locale, so a Turkish
     * locale does not turn "I" into a dotless i.
     */
    var countryCode: String = StringDecryptor.decrypt("", "").lowercase(Locale.ROOT)
    var languageCode: String = StringDecryptor.decrypt("", "").lowercase(Locale.ROOT)

    fun loadLegalContent(
        webView: WebView,
        endpoint: String,
        country: String,
        language: String,
        brand: String,
        encoding: String = StringDecryptor.decrypt("", ""),
        baseUrl: String = StringDecryptor.decrypt("", "")
    ) {
        // The progress indicator stays up and the WebView stays hidden until a handler either
        // shows content or calls showError, and both paths hide progress.
        showProgress()
        ViewUtils.hide(webView)

        val path = TextHelper.substituteLocaleTokens(
            endpoint,
            country.lowercase(),
            language.lowercase(),
            brand.lowercase(),
            true
        )

        FcaApplication.activityBinding().fetchLegalContent(
            path,
            StringDecryptor.decrypt("", "") != StringDecryptor.decrypt("", ""),
            false,
            { response -> onLegalContentLoaded(webView, encoding, baseUrl, response) },
            { error ->
                fetchFallbackContent(country, language, endpoint, brand, encoding, baseUrl, webView, error)
            }
        )
    }

    private fun onLegalContentLoaded(
        webView: WebView,
        encoding: String,
        baseUrl: String,
        response: GetLegalContentResponse?
    ) {
        // A null response and a null body both count as failure, not as empty content.
        val copy = response?.copy
        if (copy != null) {
            hideProgress()
            ViewUtils.show(webView)
            val decoded = Base64.decode(copy, Base64.DEFAULT)
            // The decoded bytes are read as UTF-8 HTML and placed between two fixed fragments
            // before loading.
            val html = StringDecryptor.decrypt("", "") + String(decoded, Charsets.UTF_8) +
                StringDecryptor.decrypt("", "")
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to a browser.
            webView.webViewClient = WebViewClient()
            webView.loadData(html, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
        } else {
            showError(encoding, baseUrl)
        }
    }

    private fun fetchFallbackContent(
        country: String,
        language: String,
        endpoint: String,
        brand: String,
        encoding: String,
        baseUrl: String,
        webView: WebView,
        error: VolleyError?
    ) {
        // Path for a second request; null when no second request is made
        val fallbackPath = if (language == StringDecryptor.decrypt("", "").lowercase() &&
            brand == StringDecryptor.decrypt("", "").lowercase()
        ) {
            // When the requested language and brand already equal the values tested here, no
            // second request is made and showError runs directly.
            null
        } else {
            // Otherwise the country is kept and only the language and brand tokens are replaced
            // when the path is rebuilt.
            TextHelper.substituteLocaleTokens(
                endpoint,
                country.lowercase(),
                StringDecryptor.decrypt("", "").lowercase(),
                StringDecryptor.decrypt("", "").lowercase(),
                true
            )
        }

        if (fallbackPath != null) {
            FcaApplication.activityBinding().fetchLegalContent(
                fallbackPath,
                StringDecryptor.decrypt("", "") != StringDecryptor.decrypt("", ""),
                false,
                { response -> onFallbackContentLoaded(webView, encoding, baseUrl, response) },
                { err -> onFallbackError(encoding, baseUrl, err) }
            )
        } else {
            showError(encoding, baseUrl)
        }
    }

    private fun onFallbackContentLoaded(
        webView: WebView,
        encoding: String,
        baseUrl: String,
        response: GetLegalContentResponse?
    ) {
        val copy = response?.copy
        if (copy != null) {
            hideProgress()
            ViewUtils.show(webView)
            val decoded = Base64.decode(copy, Base64.DEFAULT)
            // This body is loaded as decoded, without the fragments that onLegalContentLoaded adds
            // and without setting a WebViewClient.
            val html = String(decoded, Charsets.UTF_8)
            webView.loadData(html, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
        } else {
            showError(encoding, baseUrl)
        }
    }

    private fun onFallbackError(encoding: String, baseUrl: String, error: VolleyError?) {
        // The Volley error is not inspected, so every failure of the second request ends in the
        // same banner.
        showError(encoding, baseUrl)
    }

    /**
     * Both arguments are passed through TextHelper.localize and shown as the banner's two texts.
     */
    fun showError(encoding: String, baseUrl: String) {
        hideProgress()
        DialogUtils.showBanner(
            baseActivity.supportFragmentManager,
            BannerType.ERROR,
            TextHelper.localize(encoding),
            TextHelper.localize(baseUrl)
        )
        // Posting to the main looper delays navigateBack by 3000 ms, so the banner shows briefly
        // and the fragment then leaves without any user action.
        Handler(Looper.getMainLooper()).postDelayed({ finishAfterError() }, 3000L)
    }

    private fun finishAfterError() {
        navigateBack()
    }

    /** The market and language of the user's session that a document's link is built for. */
    class LegalSession(val market: String, val language: String)

    /** Reads the session: the selected vehicle's market and the app's language. */
    inner class LegalSessionManager {
        /**
         * The language is a tag such as "en-US" from the default locale, not the languageCode
         * field.
         */
        fun currentSession() = LegalSession(sessionHandler().market(), Locale.getDefault().toLanguageTag())
    }

    /**
     * Each call builds a new manager, and each currentSession call reads the market and locale
     * again.
     */
    fun sessionManager() = LegalSessionManager()
}
