package app.climate.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The row of a reorderable list that heads a section: it is not dragged (ItemMoveCallback). */
class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
