package app.calendar.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fca.myconnect.alfaromeo.iap.R

/**
 * A class that displays a view in the list of eligible vehicles
 * when there are no vehicles
 */
class NoVehiclesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup): NoVehiclesViewHolder {
            return NoVehiclesViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.calendar_no_eligible_vehicles_item_view,
                parent, false
            ))
        }
    }
}
