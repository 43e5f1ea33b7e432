/*
 * Holds the inflated binding for the empty-list row and sets its message text from the item's
 * added state.
 */
package app.navigation.servicestatus

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.TextHelper
import com.zaldetra.global.myuconnect.databinding.ReviewEstimateNoServicesViewBinding
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class NoServicesViewHolder(val binding: ReviewEstimateNoServicesViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
         */
        fun create(parent: ViewGroup): NoServicesViewHolder {
            return NoServicesViewHolder(
                ReviewEstimateNoServicesViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        }
    }

    /**
     * Chooses one of two decrypted strings by item.isAdded and passes it through
     * TextHelper.localize before showing it.
     */
    fun bindNoServicesText(item: ServiceStatusItem) {
        binding.noServicesTv.text = TextHelper.localize(
            if (item.isAdded) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", "")
        )
    }
}
