/*
 * Binds one eligible vehicle into a RecyclerView row showing its name, id, image and a radio
 * button marking the primary vehicle. The companion inflates the row and owns the radio listener,
 * while bind refills the views and re-attaches that listener for the current vehicle on every
 * call. The radio never keeps a state change from a press: it is flipped back, and a new selection
 * goes to onItemClick, so the checked state only changes through a later bind with an updated
 * isPrimary.
 */
package app.calendar.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.hide
import app.util.loadImage
import app.util.show
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.CalendarEligibleVehicleUiModel

class EligibleVehicleViewHolder(
    private val onItemClick: (CalendarEligibleVehicleUiModel.VehicleUiModel) -> Unit,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    companion object EligibleVehicleViewHolderFactory {
        fun create(parent: ViewGroup, onItemClick: (CalendarEligibleVehicleUiModel.VehicleUiModel) -> Unit): EligibleVehicleViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.calendar_eligible_vehicle_item_view,
                parent,
                false
            )
            return EligibleVehicleViewHolder(
                onItemClick = onItemClick,
                itemView = itemView
            )
        }

        // Only user presses count: the toggle is undone here and a new selection is reported to the callback
        private fun onPrimaryChecked(holder: EligibleVehicleViewHolder, vehicle: CalendarEligibleVehicleUiModel.VehicleUiModel, view: CompoundButton, checked: Boolean) {
            // Programmatic changes, such as isChecked set inside bind, are not pressed and so are
            // ignored here.
            if (view.isPressed) {
                // Example: pressing an unchecked radio arrives with checked true, is reset to
                // false, and then reports the vehicle.
                holder.primaryCheck.isChecked = !checked

                if (checked) {
                    holder.onItemClick(vehicle)
                }
            }
        }
    }

    private val primaryCheck: RadioButton =
        itemView.findViewById(R.id.primary_vehicle_check)
    private val vehicleImage: ImageView =
        itemView.findViewById(R.id.vehicle_image_view)
    private val nameText: TextView =
        itemView.findViewById(R.id.name_text_view)
    private val idText: TextView =
        itemView.findViewById(R.id.id_text_view)

    /**
     * Called for each recycled row, so every view is overwritten and no state from a previous
     * vehicle survives.
     */
    fun bind(vehicle: CalendarEligibleVehicleUiModel.VehicleUiModel) {
        nameText.text = vehicle.name
        idText.text = vehicle.id
        // The image load is given an empty callback, so nothing in this row reacts when it
        // finishes.
        vehicleImage.loadImage(vehicle.imageUrl) { }

        with(primaryCheck) {
            if (vehicle.isEnabled) {
                // The state is set before the new listener is attached, so at most the previous
                // listener sees this change, and it ignores it because the view is not pressed.
                isChecked = vehicle.isPrimary
                setOnCheckedChangeListener { view, checked -> onPrimaryChecked(this@EligibleVehicleViewHolder, vehicle, view, checked) }
                show()
            } else {
                // A disabled vehicle's radio is only hidden: its checked state and listener stay
                // as the last bind left them.
                hide()
            }
        }
    }
}
