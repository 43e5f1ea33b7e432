package app.dealer.coupons

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse

/** The dealer above its coupons: name, address, phone and website. */
class DealerHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(dealer: GetMyDealerResponse) {
        itemView.findViewById<TextView>(R.id.dealer_name)?.text = dealer.name.orEmpty()
        itemView.findViewById<TextView>(R.id.dealer_address)?.text = dealer.address.orEmpty()
        itemView.findViewById<TextView>(R.id.dealerNumber_textView)?.text = dealer.phoneNumber.orEmpty()
        itemView.findViewById<TextView>(R.id.dealerWebsite_textView)?.text = dealer.website.orEmpty()
    }
}
