package app.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose view type is the layout resource of the row: it inflates that layout, and a click
 * on a row reaches [onItemClick] with the row's position.
 */
abstract class BaseRecyclerAdapter : RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false), this)

    open fun onItemClick(holder: ViewHolder?, view: View?, i: Int) = Unit

    class ViewHolder(itemView: View, adapter: BaseRecyclerAdapter) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener { adapter.onItemClick(this, it, bindingAdapterPosition) }
        }

        fun getView(id: Int): View? = itemView.findViewById(id)

        fun getTextView(id: Int): TextView = itemView.findViewById(id)
    }
}
