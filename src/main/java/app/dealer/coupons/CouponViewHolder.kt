package app.dealer.coupons

import androidx.recyclerview.widget.RecyclerView
import com.zaldetra.global.myuconnect.model.dealer.Coupon
import com.zaldetra.global.myuconnect.view.dealer.CouponView

/** A coupon of the dealer's coupon list. */
class CouponViewHolder(private val couponView: CouponView) : RecyclerView.ViewHolder(couponView) {
    fun bind(coupon: Coupon) = couponView.bind(coupon)
}
