/*
 * Lists vehicles for selection. Each holder gets selectionCallback when it is created, and
 * ListAdapter diffs each submitted list with diffCallback to decide which rows to rebind.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zaldetra.global.myuconnect.model.sps.SpsVehicleInfoSelection

class SpsVehicleSelectorAdapter(private val selectionCallback: (code: String) -> Unit) :
    ListAdapter<SpsVehicleInfoSelection, SpsVehicleViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpsVehicleViewHolder {
        return SpsVehicleViewHolder.create(parent, selectionCallback)
    }

    override fun onBindViewHolder(holder: SpsVehicleViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        /**
         * Rows are matched by info.code, so two entries with the same code count as the same row.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SpsVehicleInfoSelection>() {

            override fun areItemsTheSame(oldItem: SpsVehicleInfoSelection, newItem: SpsVehicleInfoSelection): Boolean {
                return oldItem.info.code == newItem.info.code
            }

            override fun areContentsTheSame(
                oldItem: SpsVehicleInfoSelection, newItem: SpsVehicleInfoSelection
            ): Boolean {
                // Contents are compared with equals, so a changed selected flag rebinds the row
                // only if equals takes that flag into account.
                return oldItem == newItem
            }
        }
    }
}
