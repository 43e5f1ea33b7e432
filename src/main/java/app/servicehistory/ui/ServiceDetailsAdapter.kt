/*
 * Lists plain detail strings, with one inflated row per string shown in a LocalizedTextView.
 * ListAdapter diffs each submitted list against the current one with diffCallback, and
 * onBindViewHolder copies the string at the given position into the row.
 */
package app.servicehistory.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.LocalizedTextView

class ServiceDetailsAdapter() :
    ListAdapter<String, ServiceDetailsAdapter.DetailViewHolder>(diffCallback) {


    /**
     * Declared inner, so each holder keeps a reference to its adapter.
     */
    inner class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val textView: LocalizedTextView =
            view.findViewById(R.id.text)

        fun bindText(text: String) {
            textView.text = text
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = inflater.inflate(R.layout.maintenance_service_schedule_details_item_view, parent,
            /* attachToRoot = */ false
        )
        return DetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val ma = getItem(position)
        holder.bindText(ma)
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<String>() {
            // Both checks use string equality, so equal strings in one list cannot be told apart
            // by the diff, and a changed string is treated as a removal plus an insertion.
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        }
    }
}
