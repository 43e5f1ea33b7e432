/*
 * Shows a legal document in a WebView, choosing the market and language sent with it.
 * onViewCreated sets up the host toolbar and logo, then observes stored preferences; each emission
 * refreshes the inherited countryCode and languageCode and calls loadContent. loadContent fills a
 * missing market or language from those codes or from the current session, then passes everything
 * to the inherited loadLegalContent.
 */
package app.legal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.legal.generic.LegalContentFragment
import app.locale.normalizeCountryCode
import app.locale.resolveLanguage
import app.util.LiveDataUtils
import app.util.TextHelper
import com.zaldetra.global.myuconnect.activity.LegalActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.Preferences
import com.zaldetra.global.myuconnect.databinding.FragmentLegalHtmlContentBinding
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

open class LegalHtmlFragment(
    var url : String,
    var urlBrand : String = StringDecryptor.decrypt("", ""),
    var urlLang : String = StringDecryptor.decrypt("", ""),
    var urlMarket : String = StringDecryptor.decrypt("", ""),
    var bannerTitle : String = StringDecryptor.decrypt("", "")
) : LegalContentFragment() {

    /**
     * Set in onCreateView; reads before that throw.
     */
    private lateinit var binding : FragmentLegalHtmlContentBinding

    /**
     * Cast on first access, which happens in onViewCreated; a host that is not a LegalActivity
     * fails there with a ClassCastException.
     */
    private val legalActivity by lazy { baseActivity as LegalActivity }

    companion object {
        fun create(url : String,
                   urlBrand : String = StringDecryptor.decrypt("", ""),
                   urlMarket : String = StringDecryptor.decrypt("", ""),
                   urllang : String = StringDecryptor.decrypt("", ""),
                   bannerTitle: String = StringDecryptor.decrypt("", "")): LegalHtmlFragment {
            // Positionally the market lands in urlLang and the language in urlMarket; the named
            // assignments below overwrite every field, so each ends up holding its same-named
            // argument.
            val fragment = LegalHtmlFragment(url, urlBrand, urlMarket, urllang, bannerTitle)
            fragment.url = url
            fragment.urlBrand = urlBrand
            fragment.urlMarket = urlMarket
            fragment.urlLang = urllang
            fragment.bannerTitle = bannerTitle

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLegalHtmlContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        legalActivity.toolbarVisibility(true)
        legalActivity.toolbarChangeTitle(TextHelper.localize(StringDecryptor.decrypt("", "")))
        binding.legalGenericLogo.setImageDrawable(TextHelper.getIconDrawable(StringDecryptor.decrypt("", "")))
        FcaApplication.vehicleRepository().getPreferences().also { preferences ->
            LiveDataUtils.observe(preferences) { pref: Preferences? ->
                countryCode = (pref?.language ?: countryCode).lowercase()
                languageCode = (pref?.country ?: languageCode).lowercase()
                // Runs again on every later emission, so a preference change reloads the page.
                loadContent()
            }
        }
    }

    private fun loadContent() {
        // Only fills gaps: values passed to create are kept, and once both are non-empty, later
        // reloads reuse them instead of recomputing.
        if (urlMarket.isEmpty() || urlLang.isEmpty()) {
            if (StringDecryptor.decrypt("", "") == StringDecryptor.decrypt("", "")) {
                urlMarket = normalizeCountryCode(languageCode)
                urlLang = resolveLanguage(urlMarket)
            } else {
                // Session values are used only when both are non-empty and the session market
                // differs from languageCode ignoring case; otherwise the observed codes are used
                // as they stand.
                if (sessionManager().currentSession().market.isNotEmpty() &&
                    sessionManager().currentSession().language.isNotEmpty() &&
                    !sessionManager().currentSession().market.equals(languageCode, ignoreCase = true))
                {
                    if (!sessionManager().currentSession().market.equals(languageCode, ignoreCase = true)) {
                        urlMarket = sessionManager().currentSession().market
                        urlLang = sessionManager().currentSession().language.split(*charArrayOf())[0]
                    }
                } else {
                    urlMarket = languageCode
                    urlLang = countryCode
                }
            }
        }
        // Set before the load so scripts in the loaded page can run.
        binding.htmlContent.settings.javaScriptEnabled = true
        this.loadLegalContent(binding.htmlContent, url, urlBrand, urlMarket, urlLang, bannerTitle, StringDecryptor.decrypt("", ""))
    }
}
