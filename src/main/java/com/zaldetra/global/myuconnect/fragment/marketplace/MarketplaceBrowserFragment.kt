/*
 * Shows a marketplace web page inside a WebView, using a URL and an optional destination domain
 * taken from the navigation arguments. Without a domain, the URL loads at once. With a domain, the
 * fragment first asks the shared view model for session info. When that info arrives, it stores a
 * cookie for the domain, asks the view model to build the final link, and loads it with a language
 * header. The inner WebViewClient shows and hides the activity's progress indicator for each page.
 * In the session flow it sends link navigation back through the same header. If the main URL
 * fails, it leaves the screen with an error banner.
 */
package com.zaldetra.global.myuconnect.fragment.marketplace

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.alert.navigation.AppIds.ViewIds
import app.map.cluster.DialogUtils
import app.util.TextHelper
import app.util.ViewUtils
import app.util.styleToolbar
import app.zaltetor.ui.BaseFragment
import app.alerts.util.DebugLog
import app.alerts.util.LiveDataObserver
import app.vehicle.viewmodel.MarketplaceViewModel
import app.locale2.LocaleUtils

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.MarketplaceActivity
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class MarketplaceBrowserFragment : BaseFragment() {
    /**
     * Scoped to the host activity, so session, loading and partner state are shared with the
     * activity's other fragments.
     */
    val mViewModel: MarketplaceViewModel by activityViewModels()
    val args: MarketplaceBrowserFragmentArgs by navArgs()
    /**
     * Built on first access and then reused; runBlocking holds the calling thread while the
     * preferences are read on the IO dispatcher. Language and country each fall back to the
     * resolved default locale on their own, so a stored language "fr" with a blank country and a
     * default country "CA" gives "fr-CA". The result is a single-entry header map.
     */
    val languageHeader: Map<String, String> by lazy {
        runBlocking {
            val defaultLocale = LocaleUtils.resolveLocale(StringDecryptor.decrypt("", ""))
            val pref = withContext(Dispatchers.IO) { mViewModel.repository.getPreferences().value }
            val language = if (TextHelper.hasText(pref?.language)) pref?.language else defaultLocale.language
            val country = if (TextHelper.hasText(pref?.country)) pref?.country else defaultLocale.country
            mapOf(StringDecryptor.decrypt("", "") to "$language-$country")
        }
    }
    /**
     * Set in onViewCreated and read later by the WebViewClient to decide whether link navigation
     * is intercepted.
     */
    var isSSOFlow = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_marketplace_browser, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // JavaScript and DOM storage are both switched on before any load starts, so the first
        // page already runs with them.
        requireView().findViewById<WebView>(ViewIds.webView).run {
            webViewClient = MarketplaceWebViewClient()
            webChromeClient = MarketplaceWebChromeClient()
            settings.run {
                javaScriptEnabled = true
            }
            requireView().findViewById<WebView>(ViewIds.webView).settings.domStorageEnabled = true
            // Only the key-up of BACK is handled, and it is consumed only when the WebView has
            // history to go back to. Returning false otherwise leaves the event unconsumed, so
            // normal back handling can close the screen.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    if (requireView().findViewById<WebView>(ViewIds.webView).canGoBack()) {
                        requireView().findViewById<WebView>(ViewIds.webView).goBack()
                        return@setOnKeyListener true
                    }
                }
                false
            }
        }
        // A destination domain means the page needs an SSO session cookie before loading
        isSSOFlow = args.destinationDomain != null
        // The observers are registered before the session request is started, so its result and
        // its loading state reach this fragment.
        if (isSSOFlow) {
            setupObservers()
            mViewModel.loadSessionInfo(
                args.destinationDomain!!,
            )
        } else requireView().findViewById<WebView>(ViewIds.webView).loadUrl(args.url)
    }

    /**
     * All three observers are bound to the view lifecycle, so they stop when the view is
     * destroyed.
     */
    fun setupObservers() {
        LiveDataObserver.observe(mViewModel.sessionInfo(), viewLifecycleOwner) {
            val cookieManager: CookieManager = CookieManager.getInstance()
            // Cookies are enabled and the name=value pair is stored for the destination domain
            // before the load, so the page request carries the session.
            cookieManager.setAcceptCookie(true)
            val cookie: String = it.cookieName + "=" + it.cookieValue
            cookieManager.setCookie(args.destinationDomain!!, cookie)
            DebugLog.log(StringDecryptor.decrypt("", "") + args.url)
            val link = mViewModel.buildUrl(args.url)
            DebugLog.log(StringDecryptor.decrypt("", "") + link)
            requireView().findViewById<WebView>(ViewIds.webView).loadUrl(link, languageHeader)
        }
        mViewModel.loading().observe(viewLifecycleOwner) {
            // Mirrors the view model's loading flag onto the activity's progress indicator while
            // the session info is fetched.
            baseActivity.run { if (it) showProgress() else hideProgress() }
        }

        // A complete event removes this fragment from the back stack and then reports it to the
        // user with an ERROR banner.
        LiveDataObserver.observe(mViewModel.completeEvent(), viewLifecycleOwner) {
            findNavController().popBackStack()
            DialogUtils.showBanner(
                baseActivity.supportFragmentManager,
                BannerType.ERROR,
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                TextHelper.localize(StringDecryptor.decrypt("", "")),
            )
        }
    }

    @SuppressLint("")
    fun setupToolbar() {
        // Assumes the host is MarketplaceActivity; any other activity makes this cast throw
        // ClassCastException.
        val baseActivity = baseActivity as MarketplaceActivity
        val toolbar = baseActivity.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.setBackgroundColor(baseActivity.getColor(R.color.mainColor))
        toolbar?.let { ViewUtils.styleToolbar(toolbar) }
        baseActivity.leftButton?.setText(TextHelper.localize(""))
        // The light back button is used for security partners, and otherwise only when the current
        // partner's id equals ESOLUTIONS_CHARGING. A null partner keeps the default color.
        if (!mViewModel.isSecurityPartner) {
            mViewModel.partner()?.let {
                if (it.partnerID == MarketplaceModel.Partner.ESOLUTIONS_CHARGING.id) {
                    baseActivity.setBackButtonLightColor()
                }
            }
        } else {
            baseActivity.setBackButtonLightColor()
        }
        baseActivity.rightButton?.let { ViewUtils.hide(it) }
    }

    inner class MarketplaceWebViewClient : WebViewClient() {
        override fun onPageStarted(
            view: WebView?,
            url: String?,
            favicon: Bitmap?,
        ) {
            super.onPageStarted(view, url, favicon)
            // Paired with hideProgress in onPageFinished, so the indicator tracks each page load.
            baseActivity.showProgress()
        }

        override fun onPageFinished(
            view: WebView?,
            url: String?,
        ) {
            super.onPageFinished(view, url)
            baseActivity.hideProgress()
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?,
        ) {
            // Left to the base class, whose default handling cancels the load when the certificate
            // has an error.
            super.onReceivedSslError(view, handler, error)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            // In the session flow every navigation is reloaded here with the language header.
            // Returning true stops the WebView from also loading the request without the header.
            if (isSSOFlow) {
                view?.loadUrl(request?.url.toString(), languageHeader)
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            DebugLog.log(
                StringDecryptor.decrypt("", "") +
                    errorResponse?.statusCode +
                    StringDecryptor.decrypt("", "") +
                    args.url +
                    StringDecryptor.decrypt("", "") +
                    request?.url,
            )
            // Only a 404 on the exact main URL string closes the screen; errors on sub-resources
            // and other status codes are only logged.
            if (args.url == request?.url.toString()) {
                if (errorResponse?.statusCode == 404) {
                    showLoadError()
                }
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
            DebugLog.log(
                StringDecryptor.decrypt("", "") +
                    error?.description +
                    StringDecryptor.decrypt("", "") +
                    args.url +
                    StringDecryptor.decrypt("", "") +
                    request?.url,
            )
            // Unlike the HTTP case, any network-level error on the main URL ends the screen,
            // whatever its description.
            if (args.url == request?.url.toString()) {
                showLoadError()
            }
        }

        /**
         * Shows an error banner that names the partner, then calls the activity's back handling so
         * the user leaves the failed page.
         */
        fun showLoadError() {
            DialogUtils.showBanner(
                baseActivity.supportFragmentManager,
                BannerType.ERROR,
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                TextHelper.localize(StringDecryptor.decrypt("", ""), mViewModel.partnerName()),
            )
            baseActivity.onBackPressed()
        }
    }

    inner class MarketplaceWebChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            // The message is only logged; the base return value keeps the WebView's default
            // console handling.
            DebugLog.log(StringDecryptor.decrypt("", "") + consoleMessage?.message())
            return super.onConsoleMessage(consoleMessage)
        }
    }
}
