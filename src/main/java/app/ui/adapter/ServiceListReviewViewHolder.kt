/*
 * Fills a row with a ServiceListReviewItem's name and price. When latamCase is set for the holder,
 * the price view is hidden instead.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripCurrency
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceListReviewItem
import com.zaldetra.global.myuconnect.view.LocalizedTextView

import app.extensions.toDisplayUnitFormat
import app.util.ViewUtils

class ServiceListReviewViewHolder(itemView: View, private val latamCase:Boolean) :
    RecyclerView.ViewHolder(itemView) {
    @SuppressLint("")
    fun bind(item: ServiceListReviewItem) {
        itemView.findViewById<LocalizedTextView>(R.id.name_textView)?.let {
            it.text = item.name
        }
        // The price text is the item's currency, or the USD symbol if currency is null, followed
        // by the price formatted by toDisplayUnitFormat. A null price leaves the view's existing
        // text unchanged.
        itemView.findViewById<LocalizedTextView>(R.id.price_textView)?.let {view->
            if(this.latamCase) ViewUtils.hide(view) else item.price?.let {view.text = "${item.currency?: TripCurrency.USD.symbol}${it.toDisplayUnitFormat()}"}
        }

    }
}
