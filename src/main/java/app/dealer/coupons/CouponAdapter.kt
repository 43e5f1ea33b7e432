/*
 * Shows a mixed list in a RecyclerView, where GetMyDealerResponse items become a header row and
 * Coupon items become coupon rows. getItemViewType picks the row type from each item's class.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder and the
 * item back to that same pair. The listener given to the constructor is attached to each coupon
 * view when the view is created, not when it is bound. List diffing matches items by couponId or
 * dealerId and compares their contents with equals.
 */
package app.dealer.coupons

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.dealer.Coupon
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse
import com.zaldetra.global.myuconnect.view.dealer.CouponView
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class CouponAdapter(private val offerClickListener: CouponView.OnViewOfferClickListener) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context).let {
            when (viewType) {
                // Only TYPE_HEADER gets the header layout; any other viewType value falls through
                // to the coupon branch.
                TYPE_HEADER -> DealerHeaderViewHolder(it.inflate(R.layout.dealer_coupons_header_view_item, parent, false))
                else -> CouponViewHolder((it.inflate(R.layout.coupon_item_view, parent, false) as CouponView).apply {
                    setOnViewOfferClickListener(offerClickListener)
                })
            }
        }

    override fun getItemViewType(position: Int): Int {
        // Any item that is neither type throws a RuntimeException whose message ends with the
        // item, so submitted lists may hold only these two types.
        return when (val item = getItem(position)) {
            is GetMyDealerResponse -> TYPE_HEADER
            is Coupon -> TYPE_COUPON
            else -> throw RuntimeException(StringDecryptor.decrypt("", "") + item)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder and item types match because both come from getItemViewType at the same
        // position.
        if (holder is DealerHeaderViewHolder) {
            holder.bind(getItem(position) as GetMyDealerResponse)
        } else {
            (holder as CouponViewHolder).bind(getItem(position) as Coupon)
        }
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_COUPON = 1

        val diffCallback = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Items of different classes never match, so a header replaced by a coupon at the
                // same index is diffed as a removal plus an insertion.
                return when {
                    oldItem is Coupon && newItem is Coupon -> {
                        oldItem.couponId == newItem.couponId
                    }
                    oldItem is GetMyDealerResponse && newItem is GetMyDealerResponse -> {
                        oldItem.dealerId == newItem.dealerId
                    }
                    else -> {
                        false
                    }
                }
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // This uses each item's equals; with identity equality, a new object with the same
                // id counts as changed and is rebound.
                return oldItem == newItem
            }
        }
    }
}
