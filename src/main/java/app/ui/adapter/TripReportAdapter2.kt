/*
 * Shows DriveDataItem rows in a RecyclerView through a data-binding layout, with VehicleNameHelper
 * given to ListAdapter as the callback that diffs submitted lists.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zaldetra.global.myuconnect.databinding.TripReportItemViewDetailsBinding
import com.zaldetra.global.myuconnect.model.tripreportV2.DriveDataItem

class TripReportAdapter2(val context: Context) :
    ListAdapter<DriveDataItem, TripReportAdapter2.TripReportViewHolder>(VehicleNameHelper()) {

    inner class TripReportViewHolder(val binding: TripReportItemViewDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DriveDataItem) {
            binding.dataElem = item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripReportViewHolder {
        // Inflates with the adapter's own context and attachToParent false, because RecyclerView
        // adds the row view itself.
        val binding = TripReportItemViewDetailsBinding.inflate(LayoutInflater.from(context),parent,false)
        return TripReportViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TripReportViewHolder, position: Int) {
        val entry = getItem(position)
        holder.bind(entry)
        // Tagging the row with its item lets code that holds only the View get back the bound
        // DriveDataItem.
        holder.itemView.tag = entry
    }
}
