/*
 * Shows one eco-coaching suggestion as a list row: create inflates the row's binding, and bind
 * fills it from a Suggestion.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.localize
import app.util.setVisible
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel
import com.zaldetra.global.myuconnect.databinding.ItemEcoTipsBinding

class EcoTipViewHolder(val binding: ItemEcoTipsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The title comes from adviseStatement and the description from contentId, each passed through
     * localize before it is set.
     */
    fun bind(suggestion: EcoCoachingModel.Suggestion) {
        binding.tipsContainer.apply {
            setVisible(true)
            setOnClickListener {
                it.setVisible(true)
            }
        }
        binding.apply {
            tipsTitle.setText(suggestion.adviseStatement.localize())
            tipsDescription.setText(suggestion.contentId.localize())
        }
    }

    companion object {
        fun create(parent: ViewGroup): EcoTipViewHolder {
            // attachToParent is false because the RecyclerView adds the row itself.
            val binding = ItemEcoTipsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EcoTipViewHolder(binding)
        }
    }
}
