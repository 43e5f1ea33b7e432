/*
 * Binds one subscription carousel offer into a data-binding row and reports taps on its offer
 * container to a CarouselAdapter.OnCarouselLinkListener. The constructor is private, so holders
 * are made only through create, which inflates the binding without attaching it to the parent.
 * bind sets the binding variable, strikes through the old price, builds the new price from styled
 * spans and sets the container's click and accessibility text.
 */
package app.ui.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.recyclerview.widget.RecyclerView
import app.util.inStyle
import app.util.setAccessibilityText
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.SubscriptionsCarouselItemViewBinding
import com.zaldetra.global.myuconnect.model.subscriptions.CarouselViewItem
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class CarouselViewHolder private constructor(
    val binding: SubscriptionsCarouselItemViewBinding,
    private val listener: CarouselAdapter.OnCarouselLinkListener,
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CarouselViewItem) {
        binding.apply {
            bindingItem = item
            oldPriceTv.apply {
                // The OR keeps the existing paint flags and only adds strike-through, so binding
                // the same view again changes nothing.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            // Three spans are appended in order, each in its own style: the item's cost, a
            // decrypted fixed text, then the billing period.
            newPriceTv.text = buildSpannedString {
                inStyle(StringDecryptor.decrypt("", "")) { append(item.cost) }
                inStyle(StringDecryptor.decrypt("", "")) { append(StringDecryptor.decrypt("", "")) }
                inStyle(StringDecryptor.decrypt("", "")) { append(item.billingPeriod) }
            }
            // A null title falls back to a decrypted text. The title is used only for the
            // accessibility text below.
            val title = item.title ?: StringDecryptor.decrypt("", "")

            viewOfferContainer.apply {
                setOnClickListener { openProductUrl(item, it) }
                setAccessibilityText(
                    this@CarouselViewHolder.binding.root
                        .context
                        .resources
                        .getTextArray(R.array.V_M_113),
                    title
                )
            }
        }
    }

    private fun openProductUrl(
        item: CarouselViewItem,
        v: View,
    ) {
        // This only hands productUrl to the listener; opening the URL is left to the listener.
        listener.onLinkClick(item.productUrl)
    }

    companion object {

        /**
         * Passing false leaves attaching the row to RecyclerView, which requires an unattached
         * item view.
         */
        fun create(parent: ViewGroup, listener: CarouselAdapter.OnCarouselLinkListener,): CarouselViewHolder {
            val binding =
                SubscriptionsCarouselItemViewBinding
                    .inflate(LayoutInflater.from(parent.context), parent,
                        false)

            return CarouselViewHolder(binding, listener)
        }
    }
}
