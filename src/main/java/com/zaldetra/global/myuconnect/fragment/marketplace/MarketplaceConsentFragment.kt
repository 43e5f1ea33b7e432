package com.zaldetra.global.myuconnect.fragment.marketplace

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.util.TextHelper
import app.vehicle.viewmodel.MarketplaceViewModel
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R

/**
 * The owner's consent to a partner's products (MarketplaceDirections.consent, ProductsNavigation's consent step):
 * the partner's terms, a check box and accept. Accepting marks the consent on the vehicle and opens the product's
 * link of the arguments, or the partner's own deep link when none was given; declining goes back.
 */
class MarketplaceConsentFragment : BaseFragment() {

    private val mViewModel by activityViewModels<MarketplaceViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_marketplace_consent, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val partner = mViewModel.partner()
        view.findViewById<TextView>(R.id.consent_title_text_view).text = partner?.partnerName(mViewModel.vin).orEmpty()
        view.findViewById<TextView>(R.id.consent_text_view).text = TextHelper.localize(partner?.contextHelp)
        val accept = view.findViewById<View>(R.id.consent_accept_button)
        val check = view.findViewById<CheckBox>(R.id.consent_check_box)
        accept.isEnabled = check.isChecked
        check.setOnCheckedChangeListener { _, checked -> accept.isEnabled = checked }
        view.findViewById<View>(R.id.consent_decline_button).setOnClickListener { findNavController().popBackStack() }
        accept.setOnClickListener {
            mViewModel.markConsentAccepted()
            val link = linkOf(arguments) ?: mViewModel.getEngieDeepLink(true)
            findNavController().popBackStack()
            if (link.isNotEmpty()) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } catch (e: ActivityNotFoundException) {
                    // No app opens the link: the consent stays given
                }
            }
        }
    }

    /** The product link that the directions put in [arguments] (their only text value). */
    @Suppress("DEPRECATION")
    private fun linkOf(arguments: Bundle?): String? =
        arguments?.keySet()?.firstNotNullOfOrNull { arguments.get(it) as? String }?.takeIf { it.isNotEmpty() }
}
