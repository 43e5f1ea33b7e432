package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.zaltetor.ui.LinkAction

/** Compares the assistance links (AssistanceTextAdapter): links are equal when their data is. */
class OfferDiffCallback : DiffUtil.ItemCallback<LinkAction>() {
    override fun areItemsTheSame(oldItem: LinkAction, newItem: LinkAction): Boolean = oldItem == newItem
    override fun areContentsTheSame(oldItem: LinkAction, newItem: LinkAction): Boolean = oldItem == newItem
}
