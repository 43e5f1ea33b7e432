package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.zaldetra.global.myuconnect.model.tripreportV2.DriveDataItem

/** Compares the values of a trip report list: the same label is the same row. */
class VehicleNameHelper : DiffUtil.ItemCallback<DriveDataItem>() {
    override fun areItemsTheSame(oldItem: DriveDataItem, newItem: DriveDataItem): Boolean = oldItem.key == newItem.key
    override fun areContentsTheSame(oldItem: DriveDataItem, newItem: DriveDataItem): Boolean = oldItem == newItem
}
