/*
 * Shows one vehicle as a radio-button row: its localized name, a check that reflects selected, and
 * a report of the vehicle's code when the user checks it.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.util.localize
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.sps.SpsVehicleInfoSelection

class SpsVehicleViewHolder(
    itemView: View,
    private val onSelected: (code: String) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The view is looked up once per holder and reused on every bind.
     */
    private val radioButton: RadioButton = itemView.findViewById(R.id.sps_vehicle_radio_button)

    fun bind(vehicleSelection: SpsVehicleInfoSelection) {
        radioButton.text = vehicleSelection.info.name.localize()
        // A recycled holder still has the previous vehicle's listener, so setting isChecked first
        // would report that vehicle's code.
        radioButton.setOnCheckedChangeListener(null)
        radioButton.isChecked = vehicleSelection.selected
        // The new listener captures this bind's vehicleSelection, so the code it reports always
        // belongs to the row now shown. Nothing here unchecks the other rows.
        radioButton.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            // only report the vehicle when it becomes checked, not when it is unchecked
            if (isChecked) {
                onSelected(vehicleSelection.info.code)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, onSelected: (code: String) -> Unit): SpsVehicleViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.sps_vehicle_selector_item_view, parent, false)
            return SpsVehicleViewHolder(view, onSelected)
        }
    }
}
