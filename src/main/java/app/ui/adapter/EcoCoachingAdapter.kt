/*
 * Shows a list of eco-coaching suggestions in a RecyclerView and hands row creation and binding to
 * EcoTipViewHolder. When a new list is submitted, rows are diffed by contentId so only changed
 * rows rebind.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel

class EcoCoachingAdapter : ListAdapter<EcoCoachingModel.Suggestion, EcoTipViewHolder>(diffCallback) {

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<EcoCoachingModel.Suggestion>() {

            // Suggestions with the same contentId count as the same row, so an edited suggestion
            // keeps its view and is rebound rather than removed and re-added.
            override fun areItemsTheSame(oldItem: EcoCoachingModel.Suggestion, newItem: EcoCoachingModel.Suggestion): Boolean {
                return oldItem.contentId == newItem.contentId
            }

            override fun areContentsTheSame(oldItem: EcoCoachingModel.Suggestion, newItem: EcoCoachingModel.Suggestion): Boolean {
                return oldItem == newItem
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EcoTipViewHolder {
        return EcoTipViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: EcoTipViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

}
