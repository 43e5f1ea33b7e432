/*
 * Displays a web page from the "URL" extra in a WebView with JavaScript and DOM storage turned on.
 * The back key first steps back through the page history and leaves the screen only when there is
 * no history left. PageLoadClient shows progress while a page loads and hides it when loading
 * finishes. It also logs HTTP errors and load errors, and it closes the screen when the failing
 * request's URL equals a string extra of the launching intent.
 */
package com.zaldetra.global.myuconnect.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.alerts.util.DebugLog
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.databinding.ActivityNotificationWebviewBinding
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class NotificationWebViewActivity: MyBaseActivity() {

    private lateinit var binding: ActivityNotificationWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNotificationWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val webView = binding.webview

        // Acting only on ACTION_UP stops one key press from going back twice. Returning true
        // consumes the key, and returning false lets the activity's normal back handling run.
        webView.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (webView.canGoBack()) {
                    webView.goBack()
                    return@setOnKeyListener true
                }
            }
            false
        }

        webView.webViewClient = PageLoadClient()
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(intent.getStringExtra("URL") ?: "")
    }

    inner class PageLoadClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // The base handler is skipped when any argument is null, but the progress indicator is
            // shown in every case.
            if (view != null && url != null && favicon != null) {
                super.onPageStarted(view, url, favicon)
            }
            showProgress()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            if (view != null && url != null) {
                super.onPageFinished(view, url)
            }
            // Runs for every finished load, so the progress shown in onPageStarted is always
            // hidden again.
            hideProgress()
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            if (view != null && request != null && errorResponse != null) {
                super.onReceivedHttpError(view, request, errorResponse)
            }
            DebugLog.log("${StringDecryptor.decrypt("", "")}${errorResponse?.statusCode}${StringDecryptor.decrypt("", "")}${intent.getStringExtra(StringDecryptor.decrypt("", ""))}${StringDecryptor.decrypt("", "")}${request?.url}")

            // Only a 404 on the page whose URL matches the intent extra closes the screen. For
            // example, a 404 for an image on that page, or a 500 for the page itself, is only
            // logged.
            if ((intent.getStringExtra(StringDecryptor.decrypt("", "")) == request?.url.toString()) && errorResponse?.statusCode == 404) {
                onBackPressed()
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            if (view != null && request != null && error != null) {
                super.onReceivedError(view, request, error)
            }
            DebugLog.log("${StringDecryptor.decrypt("", "")}${error?.description}${StringDecryptor.decrypt("", "")}${intent.getStringExtra(StringDecryptor.decrypt("", ""))}${StringDecryptor.decrypt("", "")}${request?.url}")

            // Unlike the HTTP case, any load error on the matching URL closes the screen, whatever
            // the error is.
            if (intent.getStringExtra(StringDecryptor.decrypt("", "")) == request?.url.toString()) {
                onBackPressed()
            }
        }
    }
}
