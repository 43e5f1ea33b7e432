/*
 * Base holder for service rows that attaches the click listener and looks up the name, cost and
 * arrow views for subclasses to fill in bind.
 */
package app.navigation.servicestatus

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.fca.myconnect.alfaromeo.iap.R

open class ServiceItemViewHolder<T>(view: View, onClickListener: (View) -> Unit) :
    RecyclerView.ViewHolder(view) {

    init {
        itemView.setOnClickListener(onClickListener)
    }

    val nameTextView: TextView = view.findViewById(R.id.name_text_view)
    val costTextView: TextView = view.findViewById(R.id.cost_text_view)
    val arrowImageView: AppCompatImageView = view.findViewById(R.id.arrow_image_view)

    /**
     * Does nothing by default, so a subclass must override it to show the item.
     */
    open fun bind(item: T) {}
}
