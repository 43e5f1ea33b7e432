/*
 * Shows one dealer coupon that arrives as a navigation argument. The view is inflated, the coupon
 * is bound into a CouponView, and an underlined text link opens the coupon's URL. Each resume also
 * reports a screen view to analytics. The coupon is read through the args delegate, so the
 * arguments Bundle must already hold it before the view is created.
 */
package com.zaldetra.global.myuconnect.fragment.dealer

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import app.alerts.util.AnalyticsTracker
import app.zaltetor.ui.BaseFragment
import app.util.NavigationUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.dealer.Coupon
import com.zaldetra.global.myuconnect.view.dealer.CouponView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class DealerCouponDetailFragment: BaseFragment() {

    /**
     * The navArgs delegate builds this on first access by calling
     * DealerCouponDetailFragmentArgs.fromBundle on the fragment's arguments. So a missing or null
     * coupon surfaces as an IllegalArgumentException at that point.
     */
    val args: DealerCouponDetailFragmentArgs by navArgs()

    //View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dealer_coupon_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val couponView = view.findViewById<CouponView>(R.id.coupon_view)
        couponView.bind(args.coupon)

        val openInBrowserView = view.findViewById<TextView>(R.id.view_in_browser_button)
        // OR-ing in the underline flag adds the underline without clearing any paint flags the
        // TextView already had.
        openInBrowserView.paintFlags = openInBrowserView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        openInBrowserView.setOnClickListener {
            // A null url is passed on as an empty string instead of null.
            NavigationUtils.openUrl(this, args.coupon.url.orEmpty())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The screen name is the couponId, a dash, then includes with spaces turned into dashes.
        // For example, id 42 with "Oil change" gives "42-Oil-change". A null includes prints as
        // "null" in the template. This runs on every resume, so returning to the screen reports it
        // again.
        AnalyticsTracker.trackScreen(baseActivity,this,"${args.coupon.couponId}-${args.coupon.includes?.replace(' ', '-')}")
    }

    //Companion

    companion object {
        /**
         * Builds the fragment without the navigation graph. The coupon is stored under the key
         * from StringDecryptor.decrypt, and args can only read it back if that key equals the one
         * fromBundle looks up.
         */
        fun newInstance(coupon: Coupon): DealerCouponDetailFragment {
            val fragment = DealerCouponDetailFragment()
            fragment.arguments = bundleOf(StringDecryptor.decrypt("", "") to coupon)
            return fragment
        }
    }

}
