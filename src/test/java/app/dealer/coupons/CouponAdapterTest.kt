package app.dealer.coupons

import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.dealer.Coupon
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse
import com.zaldetra.global.myuconnect.view.dealer.CouponView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The dealer's coupon list: the dealer heads its coupons, and a coupon's offer button hands that coupon on. */
@RunWith(RobolectricTestRunner::class)
class CouponAdapterTest {

    @Test
    fun listsTheDealerThenItsCouponsAndOpensTheOfferOfTheTappedOne() {
        var opened: Coupon? = null
        val adapter = CouponAdapter(object : CouponView.OnViewOfferClickListener {
            override fun onViewOfferClick(coupon: Coupon) {
                opened = coupon
            }
        })
        val dealer = GetMyDealerResponse(dealerId = "D1", name = "Main Street Motors", address = "1 Main Street")
        val oil = Coupon(couponId = "C1", title = "Oil change", includes = "Oil and filter")
        adapter.submitList(listOf(dealer, oil))
        ShadowLooper.idleMainLooper()

        assertEquals(CouponAdapter.TYPE_HEADER, adapter.getItemViewType(0))
        assertEquals(CouponAdapter.TYPE_COUPON, adapter.getItemViewType(1))

        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val header = adapter.onCreateViewHolder(parent, CouponAdapter.TYPE_HEADER)
        adapter.onBindViewHolder(header, 0)
        assertEquals("Main Street Motors", header.itemView.findViewById<TextView>(R.id.dealer_name).text.toString())

        val cell = adapter.onCreateViewHolder(parent, CouponAdapter.TYPE_COUPON)
        adapter.onBindViewHolder(cell, 1)
        assertEquals("Oil change", cell.itemView.findViewById<TextView>(R.id.pd_title).text.toString())
        cell.itemView.findViewById<android.view.View>(R.id.pd_button).performClick()
        assertSame(oil, opened)
    }

    @Test(expected = RuntimeException::class)
    fun anItemOfAnotherKindIsRefused() {
        val adapter = CouponAdapter(object : CouponView.OnViewOfferClickListener {
            override fun onViewOfferClick(coupon: Coupon) {}
        })
        adapter.submitList(listOf("not a coupon"))
        ShadowLooper.idleMainLooper()
        adapter.getItemViewType(0)
    }
}
