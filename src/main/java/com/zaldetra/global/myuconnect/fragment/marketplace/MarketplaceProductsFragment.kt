/*
 * Marketplace products screen that fills in the partner name label once the base fragment has
 * built its view, and styles the host activity's toolbar for the current partner. Both steps read
 * from mViewModel, which comes from MarketplaceBaseFragment. setupToolbar casts the host to
 * MarketplaceActivity, so it throws a ClassCastException under any other activity.
 */
package com.zaldetra.global.myuconnect.fragment.marketplace

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.alerts.util.getGraphicStyle
import app.marketplace.products.MarketplaceBaseFragment
import app.util.TextHelper
import app.util.ViewUtils
import app.util.localizeView
import app.util.styleToolbar
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.MarketplaceActivity
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.zaldetra.global.myuconnect.view.LocalizedTextView

class MarketplaceProductsFragment : MarketplaceBaseFragment() {

    /**
     * Show the partner name
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lookup is used null-safely, so a layout without partner_name_label leaves the label
        // unset instead of crashing.
        val partnerName = view.findViewById<LocalizedTextView>(R.id.partner_name_label)

        partnerName?.text = mViewModel.partnerName()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Setup the toolbar
     */
    @SuppressLint("SetTextI18n")
    override fun setupToolbar() {
        val activity = requireActivity() as MarketplaceActivity

        val toolbar = (activity.findViewById<Toolbar>(R.id.toolbar))

        // Partner color if one is set, otherwise the default navigation bar color
        toolbar?.setBackgroundColor(
            mViewModel.partner()?.backgroundColor
                ?: getGraphicStyle("component_color").navigationBarColor
        )

        toolbar?.let { ViewUtils.styleToolbar(it) }

        activity.leftButton?.text = TextHelper.localize("LG_12")

        // The view model's choice comes first; when it does not ask for a dark button, only the
        // ESOLUTIONS_CHARGING partner gets one. Any other partner, or no partner at all, leaves
        // the back button color unchanged.
        if (mViewModel.useDarkBackButton())
            activity.setBackButtonDarkColor()
        else  mViewModel.partner()?.let {
            if (it.partnerID == MarketplaceModel.Partner.ESOLUTIONS_CHARGING.id)
                activity.setBackButtonDarkColor()
        }

        activity.rightButton?.let { ViewUtils.localizeView(it) }
    }
}
