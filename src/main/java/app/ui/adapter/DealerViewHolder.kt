/*
 * Fills one dealer row of a RecyclerView with the dealer's name, its address and at most one
 * preferred-dealer marker. The row's click listener is set once at construction, and bind stores
 * the dealer in itemView.tag so the listener, which only receives the view, can read which dealer
 * was tapped.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse

class DealerViewHolder(
    private val showStart: Boolean,
    clickListener: (View) -> Unit,
    itemView: View
) : RecyclerView.ViewHolder(
    itemView
) {
    private val nameView: TextView = itemView.findViewById(R.id.dealer_name)
    private val addressView: TextView = itemView.findViewById(R.id.dealer_address)
    private val preferredFlag:ImageView = itemView.findViewById(R.id.resultFlagPreferred)
    private val preferredImage:View = itemView.findViewById(R.id.preferred_image_view)

    init {
        itemView.setOnClickListener { clickListener(it) }
    }

    fun bind(item: GetMyDealerResponse) {
        itemView.tag = item
        nameView.text = item.name
        addressView.text = item.address
        (item.preferred ?: false).let {
            ViewUtils.setGone(preferredFlag, !it || showStart)
            ViewUtils.setGone(preferredImage, !it || !showStart)
        }
    }
}
