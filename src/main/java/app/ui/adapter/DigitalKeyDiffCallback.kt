package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.digitalkey.DigitalKeyModel.DigitalKeyObject

/**
 * DIFF CALLBACK FOR DIGITAL KEY OBJECTS, GIVING THE ADAPTER THE ABILITY
 * TO UPDATE ONLY PARTS OF ITS LIST
 */
class DigitalKeyDiffCallback : DiffUtil.ItemCallback<DigitalKeyObject>() {
    override fun areItemsTheSame(oldItem: DigitalKeyObject, newItem: DigitalKeyObject): Boolean {
        return oldItem.keyId == newItem.keyId
    }

    override fun areContentsTheSame(oldItem: DigitalKeyObject, newItem: DigitalKeyObject): Boolean {
        return oldItem == newItem
    }
}
