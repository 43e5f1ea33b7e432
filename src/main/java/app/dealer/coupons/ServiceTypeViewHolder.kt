/*
 * Holds one row's TextView, found once when the holder is created, and sets its text to the
 * service type's localized name on every bind.
 */
package app.dealer.coupons

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.dealer.DealerServiceType

class ServiceTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val textView: TextView = itemView.findViewById(R.id.text_view)
    fun bind(type: DealerServiceType) {
        textView.text = type.localizedName
    }
}
