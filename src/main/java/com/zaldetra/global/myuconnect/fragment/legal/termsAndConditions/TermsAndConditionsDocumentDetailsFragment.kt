package com.zaldetra.global.myuconnect.fragment.legal.termsAndConditions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import app.util.TextHelper
import app.zaltetor.ui.BaseFragment
import com.zaldetra.global.myuconnect.databinding.FragmentTermsAndConditionsDocumentDetailsBinding

/** One legal document of TermsAndConditionsActivity: its name and its page, the link's locale tokens filled. */
class TermsAndConditionsDocumentDetailsFragment : BaseFragment() {

    private lateinit var binding: FragmentTermsAndConditionsDocumentDetailsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTermsAndConditionsDocumentDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = TermsAndConditionsDocumentDetailsFragmentArgs.fromBundle(requireArguments())
        binding.documentTitle.text = args.documentName
        binding.documentContent.webViewClient = WebViewClient()
        args.url?.let { url ->
            binding.documentContent.loadUrl(TextHelper.substituteLocaleTokens(url, args.urlBrand, args.urlMarket, args.urlLang, true))
        }
    }
}
