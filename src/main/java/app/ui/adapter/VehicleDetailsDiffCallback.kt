/*
 * Lets DiffUtil compare list entries that pair a VehicleDetails with a Boolean flag.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.zaldetra.global.myuconnect.data.local.VehicleDetails

/**
 * DIFF CALLBACK FOR VEHICLE DETAILS PAIRED WITH A FLAG; ITEMS MATCH BY VIN
 */
class VehicleDetailsDiffCallback : DiffUtil.ItemCallback<Pair<VehicleDetails, Boolean>>() {
    override fun areItemsTheSame(oldItem: Pair<VehicleDetails, Boolean>, newItem: Pair<VehicleDetails, Boolean>): Boolean {
        // Two entries whose vehicle or vin is null on both sides also count as the same item.
        return (oldItem.first.vehicle?.vin == newItem.first.vehicle?.vin)
    }

    override fun areContentsTheSame(oldItem: Pair<VehicleDetails, Boolean>, newItem: Pair<VehicleDetails, Boolean>): Boolean {
        // A change in the flag alone marks the contents as changed, so the row is rebound.
        return (oldItem.first == newItem.first) && (oldItem.second == newItem.second)
    }
}
