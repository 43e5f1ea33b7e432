/*
 * Binds one service row of the review estimate: the price with a currency prefix, the service
 * name, an add/remove icon, and an optional info button. Tapping the icon reports the item and its
 * isAdded state to the caller, which decides what to change. The info button forwards the item's
 * MpiService, or it is hidden when no info listener was given.
 */
package app.navigation.servicestatus

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.util.getDrawable
import app.util.hide

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.ReviewEstimateCellViewBinding
import com.zaldetra.global.myuconnect.model.servicestatus.MpiService
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ReviewEstimateCellHolder(
    val binding: ReviewEstimateCellViewBinding,
    private val onIconClickListener: (ServiceStatusItem, Boolean) -> Unit,
    private val onInfoClickListener: ((MpiService) -> Unit)? = null,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ServiceStatusItem) {
        val context = binding.root.context

        // When currency is null, a decrypted string is used as the price prefix.
        binding.reviewPrice.text = (item.currency ?: StringDecryptor.decrypt("", "")) + item.content?.price
        binding.reviewTitle.text = item.content?.name

        binding.reviewIcon.setOnClickListener {
            // The click lambda captures the item bound in this call, and the next bind replaces
            // the lambda along with the item.
            onIconClickListener.invoke(item, item.isAdded)
        }

        // An added item shows the minus icon, and any other item shows the plus icon.
        binding.reviewIcon.setImageDrawable(getDrawable(context, if(item.isAdded) R.drawable.ic_red_minus else R.drawable.ic_round_plus))

        onInfoClickListener?.let {
            binding.reviewInfo.setOnClickListener {
                // A row with null content ignores taps on its info button.
                item.content?.let {
                    onInfoClickListener.invoke(it)
                }
            }
        } ?: binding.reviewInfo.hide()
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onIconClickListener: (ServiceStatusItem, Boolean) -> Unit,
            onInfoClickListener: ((MpiService) -> Unit)? = null,
        ): ReviewEstimateCellHolder {
            // The layout is inflated unattached because RecyclerView attaches the holder's view
            // itself.
            val binding = ReviewEstimateCellViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ReviewEstimateCellHolder(binding, onIconClickListener, onInfoClickListener)
        }
    }

}
