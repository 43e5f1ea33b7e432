/*
 * Renders a list of CalendarEligibleVehicleUiModel items as either a vehicle row or a no-vehicles
 * placeholder. getItemViewType picks the row type for each item, and onCreateViewHolder builds the
 * matching holder. Only vehicle rows are bound with data. The shared diffCallback lets ListAdapter
 * work out and animate changes between submitted lists.
 */
package app.calendar.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.CalendarEligibleVehicleUiModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * An adapter to render eligible vehicles
 * @param onItemClick a click listener that will be notified about item clicks
 */
class EligibleVehicleAdapter(
    private val onItemClick: (CalendarEligibleVehicleUiModel.VehicleUiModel) -> Unit
) : ListAdapter<CalendarEligibleVehicleUiModel, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Type numbers must match getItemViewType. 2 builds a vehicle row wired to onItemClick, 1
     * builds the placeholder, and any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> EligibleVehicleViewHolder.create(parent, onItemClick)
            1 -> NoVehiclesViewHolder.create(parent)
            else -> throw RuntimeException("${StringDecryptor.decrypt("", "")}$viewType")
        }
    }

    // 1 = no vehicles placeholder, 2 = vehicle item
    override fun getItemViewType(position: Int) = when(getItem(position)) {
        is CalendarEligibleVehicleUiModel.NoVehiclesUiModel -> 1
        is CalendarEligibleVehicleUiModel.VehicleUiModel -> 2
        else -> throw RuntimeException("${StringDecryptor.decrypt("", "")}$position")
    }

    /**
     * Placeholder holders match no branch and are left as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EligibleVehicleViewHolder -> {
                // The cast holds because getItemViewType returns 2 only for VehicleUiModel items.
                holder.bind(getItem(position) as CalendarEligibleVehicleUiModel.VehicleUiModel)
            }
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<CalendarEligibleVehicleUiModel>() {
            override fun areItemsTheSame(old: CalendarEligibleVehicleUiModel, new: CalendarEligibleVehicleUiModel): Boolean {
                // Two vehicles count as the same item when their ids match. Every other pairing
                // returns true, including a placeholder against a vehicle, so areContentsTheSame
                // and its equals check then decide.
                return if (old is CalendarEligibleVehicleUiModel.VehicleUiModel && new is CalendarEligibleVehicleUiModel.VehicleUiModel) old.id == new.id
                else true
            }

            override fun areContentsTheSame(old: CalendarEligibleVehicleUiModel, new: CalendarEligibleVehicleUiModel) =
                old == new
        }
    }
}
