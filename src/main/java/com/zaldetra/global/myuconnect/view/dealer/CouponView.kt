package com.zaldetra.global.myuconnect.view.dealer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.dealer.Coupon
import java.text.DateFormat
import java.util.Date

/** One dealer coupon: its title, what it includes, its validity dates and a button that opens the offer. */
class CouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnViewOfferClickListener {
        fun onViewOfferClick(coupon: Coupon)
    }

    private var listener: OnViewOfferClickListener? = null
    var coupon: Coupon? = null
        private set

    fun setOnViewOfferClickListener(listener: OnViewOfferClickListener?) {
        this.listener = listener
    }

    fun bind(coupon: Coupon) {
        this.coupon = coupon
        findViewById<TextView>(R.id.pd_title)?.text = coupon.title.orEmpty()
        findViewById<TextView>(R.id.pd_description)?.text = coupon.includes.orEmpty()
        findViewById<TextView>(R.id.start_date_number)?.text = formatDate(coupon.startDate)
        findViewById<TextView>(R.id.expiry_date_number)?.text = formatDate(coupon.expiryDate)
        findViewById<View>(R.id.pd_button)?.setOnClickListener { listener?.onViewOfferClick(coupon) }
    }

    private fun formatDate(time: Long?): String =
        if (time == null) "" else DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(time))
}
