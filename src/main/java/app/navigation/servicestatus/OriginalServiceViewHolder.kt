/*
 * Binds an OriginalServiceAdapterItem to a service row, showing the service name and a cost with a
 * currency prefix, and supplies the diff rules that a list adapter uses to match items. bind
 * stores the item in the row's tag, so code that is handed only the View can read the bound item
 * back. The companion builds holders and exposes a single shared diff callback.
 */
package app.navigation.servicestatus

import android.annotation.SuppressLint
import android.view.View

import com.zaldetra.global.myuconnect.model.servicestatus.OriginalServiceAdapterItem
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class OriginalServiceViewHolder(view: View, onItemClicked: (View) -> Unit) :
    ServiceItemViewHolder<OriginalServiceAdapterItem>(view, onItemClicked) {
    @SuppressLint("")
    override fun bind(item: OriginalServiceAdapterItem) {
        itemView.tag = item
        nameTextView.text = item.serviceData.name
        // The cost is converted to Float and then formatted with a pattern that StringDecryptor
        // supplies at runtime.
        val formattedCost = StringDecryptor.decrypt("", "").format(
            item.serviceData.cost.toFloat()
        )
        // When the item has no currency, a second decrypted string is used as the prefix instead.
        costTextView.text = (item.currency ?: StringDecryptor.decrypt("", "")) + formattedCost
    }

    companion object {
        private val DIFF_CALLBACK = object : ServiceItemDiffCallback<OriginalServiceAdapterItem>() {
            override fun areItemsTheSame(
                oldItem: OriginalServiceAdapterItem,
                newItem: OriginalServiceAdapterItem
            ): Boolean {
                // Items are matched by service name only, so two services with the same name count
                // as one row.
                return oldItem.serviceData.name == newItem.serviceData.name
            }

            override fun areContentsTheSame(
                oldItem: OriginalServiceAdapterItem,
                newItem: OriginalServiceAdapterItem
            ): Boolean {
                // Content changes rely on the item type's own equality.
                return oldItem == newItem
            }
        }

        fun getItemCallback() = DIFF_CALLBACK
        /**
         * parent is used directly as the row view, and nothing is inflated here.
         */
        fun create(parent: View, onItemClicked: (View) -> Unit) : OriginalServiceViewHolder{
            return OriginalServiceViewHolder(parent, onItemClicked)
        }
    }
}
