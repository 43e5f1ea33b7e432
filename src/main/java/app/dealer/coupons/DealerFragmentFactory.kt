package app.dealer.coupons

import androidx.fragment.app.Fragment
import com.zaldetra.global.myuconnect.fragment.dealer.DealerCouponsFragment
import com.zaldetra.global.myuconnect.fragment.dealer.DealerCouponsFragmentArgs
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse

/** The dealer's page that DealerDetailsContainerFragment holds: the dealer with its service coupons. */
object DealerFragmentFactory {
    /** [embedded]: the page is a child of a container, which keeps the toolbar. */
    fun create(dealer: GetMyDealerResponse?, embedded: Boolean): Fragment = DealerCouponsFragment().apply {
        arguments = DealerCouponsFragmentArgs(dealer).toBundle()
    }
}
