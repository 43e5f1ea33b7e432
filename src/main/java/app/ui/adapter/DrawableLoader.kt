package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.zaldetra.global.myuconnect.data.local.VehicleDetails

/** The garage list's items (a vehicle and whether it is the selected one): the same vehicle has the same VIN. */
class DrawableLoader : DiffUtil.ItemCallback<Pair<VehicleDetails, Boolean>>() {
    override fun areItemsTheSame(oldItem: Pair<VehicleDetails, Boolean>, newItem: Pair<VehicleDetails, Boolean>): Boolean =
        oldItem.first.vehicle?.vin == newItem.first.vehicle?.vin

    override fun areContentsTheSame(oldItem: Pair<VehicleDetails, Boolean>, newItem: Pair<VehicleDetails, Boolean>): Boolean =
        oldItem == newItem
}
