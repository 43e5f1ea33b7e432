/*
 * Binds one row of a subscriptions list, which is either a product row or a view-more row
 * depending on which binding the Factory inflated. A product row sets the item on its binding and
 * sends the item's productUrl to productListener when the details button is tapped. A view-more
 * row picks its label and text array from isViewMore. Its taps are reported through the optional
 * viewMoreCallback, which receives the isViewMore flag.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.SubscriptionsListItemViewBinding
import com.zaldetra.global.myuconnect.databinding.SubscriptionsViewMoreItemBinding
import com.zaldetra.global.myuconnect.model.subscriptions.SubscriptionListViewItem
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class SubscriptionViewHolder(
    val binding: ViewDataBinding,
    val productListener: CurfewAdapter.OnSubscriptionLinkListener,
    val viewMoreCallback: ((Boolean) -> Unit)? = null) : RecyclerView.ViewHolder(binding.root) {

    private fun onViewDetailsClick(holder: SubscriptionViewHolder, item: SubscriptionListViewItem, view: View) {
        holder.productListener.onLinkClick(item.productUrl)
    }

    fun bind(item: SubscriptionListViewItem) {
        if(binding is SubscriptionsListItemViewBinding) {
            with(binding as SubscriptionsListItemViewBinding) {
                this.item = item
                // A null title falls back to the StringDecryptor.decrypt result, so both
                // text-array calls below receive that value instead of null.
                val value =  item.title?: StringDecryptor.decrypt("", "")
                viewDetailsBtn.setOnClickListener {
                    onViewDetailsClick(this@SubscriptionViewHolder, item, it)
                }
                ViewUtils.applyTextArray(viewDetailsBtn, viewDetailsBtn.resources.getTextArray(R.array.V_M_109),value)
                ViewUtils.applyTextArray(productNameTv, root.resources.getTextArray(R.array.V_M_109),value)
            }
        } else if(binding is SubscriptionsViewMoreItemBinding){
            with(binding as SubscriptionsViewMoreItemBinding){
                // A null isViewMore is handled like false and selects the second label and text
                // array.
                if(item.isViewMore == true){
                    viewMoreTv.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                    ViewUtils.applyTextArray(viewMoreTv, viewMoreTv.resources.getTextArray(R.array.V_M_111))
                } else {
                    viewMoreTv.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                    ViewUtils.applyTextArray(viewMoreTv, viewMoreTv.resources.getTextArray(R.array.V_M_116))
                }
                viewMoreTv.setOnClickListener {
                    onViewMoreClick(this@SubscriptionViewHolder, item, it)
                }
            }
        } else throw RuntimeException()

    }

    private fun onViewMoreClick(
        holder: SubscriptionViewHolder,
        item: SubscriptionListViewItem,
        view: View
    ) {
        // Passes true only when the row's isViewMore is true, and false when it is null or false.
        // Nothing happens when no callback was given.
        viewMoreCallback?.invoke(item.isViewMore == true)
    }

    companion object Factory {
        fun create(parent: ViewGroup,
                   listener: CurfewAdapter.OnSubscriptionLinkListener,
                   viewType: Int,
                   viewMoreCallback: ((Boolean) -> Unit)? = null
        ): SubscriptionViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            // viewType 0 is a product row, any other value the view-more row
            val binding = if(viewType == 0) {
                SubscriptionsListItemViewBinding.inflate(inflater, parent, false)
            } else {
                SubscriptionsViewMoreItemBinding.inflate(inflater, parent, false)
            }
            // Every holder gets the same listener and callback, whichever layout was inflated.
            return SubscriptionViewHolder(binding, listener, viewMoreCallback)
        }

    }

}
