package app.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** An adapter whose view type is the layout resource of the row: it inflates that layout for each row. */
abstract class BaseLayoutAdapter : RecyclerView.Adapter<BaseLayoutAdapter.LayoutViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutViewHolder =
        LayoutViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    class LayoutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
