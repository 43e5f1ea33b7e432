/*
 * Product screen that sets the product label text once the base fragment has built its view. It
 * then styles the MarketplaceActivity toolbar with the partner color and localized buttons.
 */
package com.zaldetra.global.myuconnect.fragment.marketplace

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.alert.navigation.AppIds
import app.alerts.util.getGraphicStyle
import app.marketplace.products.MarketplaceBaseFragment
import app.util.TextHelper
import app.util.ViewUtils
import app.util.localizeView
import app.util.styleToolbar
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.MarketplaceActivity
import com.zaldetra.global.myuconnect.view.LocalizedTextView

class XevoMarketProductFragment : MarketplaceBaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This lookup has no null check, so the layout must contain product_label or this line
        // throws.
        requireView().findViewById<LocalizedTextView>(AppIds.ViewIds.product_label).text = TextHelper.localize("MK_02")

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Setup the toolbar
     */
    @SuppressLint("SetTextI18n")
    override fun setupToolbar() {
        // The cast throws if this fragment is hosted by any activity other than
        // MarketplaceActivity.
        val activity = requireActivity() as MarketplaceActivity

        val toolbar = (activity.findViewById<Toolbar>(R.id.toolbar))

        // Partner color if one is set, otherwise the default navigation bar color
        toolbar?.setBackgroundColor(
            mViewModel.partner()?.backgroundColor
                ?: getGraphicStyle("component_color").navigationBarColor
        )

        toolbar?.let { ViewUtils.styleToolbar(it) }

        // No back button color choice is made here; the left button only gets its localized label.
        activity.leftButton?.text = TextHelper.localize("MK_01")

        activity.rightButton?.let { ViewUtils.localizeView(it) }
    }
}
