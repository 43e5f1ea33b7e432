/*
 * Lists digital keys: each DigitalKeyObject becomes a row showing its friendly name, a subtitle
 * that is the same for every key, and a status label whose text and background follow the key's
 * status. Lists are diffed by DigitalKeyDiffCallback. Each bound row keeps its item in
 * itemView.tag, so code holding only the view can recover the key.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.BiometricHelper
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyModel
import com.zaldetra.global.myuconnect.databinding.DigitalKeyListItemBinding
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class DigitalKeyAdapter : ListAdapter<DigitalKeyModel.DigitalKeyObject, DigitalKeyAdapter.DigitalKeyViewHolder>(DigitalKeyDiffCallback()){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DigitalKeyViewHolder {
        val binding = DigitalKeyListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false)
        return DigitalKeyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DigitalKeyViewHolder, position: Int) {
        val current = getItem(position)
        holder.bind(current)
        // The tag is reset on every bind, so a recycled view always carries the item it currently
        // shows.
        holder.itemView.tag = current
    }

    inner class DigitalKeyViewHolder(val binding: DigitalKeyListItemBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(item: DigitalKeyModel.DigitalKeyObject){
            binding.digitalKeyListItemSubtitle.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
            binding.digitalKeyListItemTitle.text = item.friendlyName
            // This when covers all four statuses with no else branch, so adding a status value
            // makes it fail to compile until a branch is added. Each label is localized, then
            // uppercased.
            binding.digitalKeyListItemStatus.text = when(item.digitalKeyObjectStatus){
                DigitalKeyModel.DigitalKeyObjectStatus.ACTIVE -> TextHelper.localize(StringDecryptor.decrypt("", "")).uppercase()
                DigitalKeyModel.DigitalKeyObjectStatus.SUSPENDED -> TextHelper.localize(StringDecryptor.decrypt("", "")).uppercase()
                DigitalKeyModel.DigitalKeyObjectStatus.DELETED -> TextHelper.localize(StringDecryptor.decrypt("", "")).uppercase()
                DigitalKeyModel.DigitalKeyObjectStatus.DELETING -> TextHelper.localize(StringDecryptor.decrypt("", "")).uppercase()
            }
            // DELETED and DELETING share the off drawable, so only ACTIVE and SUSPENDED differ by
            // background.
            binding.digitalKeyListItemStatus.background = when(item.digitalKeyObjectStatus){
                DigitalKeyModel.DigitalKeyObjectStatus.ACTIVE -> BiometricHelper.getDrawable(binding.root.context ,R.drawable.ic_button_on)
                DigitalKeyModel.DigitalKeyObjectStatus.SUSPENDED -> BiometricHelper.getDrawable(binding.root.context , R.drawable.ic_button_suspended)
                DigitalKeyModel.DigitalKeyObjectStatus.DELETED -> BiometricHelper.getDrawable(binding.root.context , R.drawable.ic_button_off)
                DigitalKeyModel.DigitalKeyObjectStatus.DELETING -> BiometricHelper.getDrawable(binding.root.context , R.drawable.ic_button_off)
            }
        }

    }
}
