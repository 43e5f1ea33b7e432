/*
 * Shows a plain String as a service row with only its name visible, and supplies diff rules and a
 * factory for createAdapter.
 */
package app.navigation.servicestatus

import android.annotation.SuppressLint
import android.view.View
import app.util.ViewUtils

class ServiceNameViewHolder(view: View, onClickListener: (View) -> Unit) :
    ServiceItemViewHolder<String>(view, onClickListener) {

    @SuppressLint("")
    override fun bind(item: String) {
        // Storing the name in the tag lets code that receives only the View, such as the click
        // listener, read which name the row holds.
        itemView.tag = item
        nameTextView.text = item
        ViewUtils.hideView(costTextView)
        ViewUtils.hideView(arrowImageView)
    }

    companion object {
        /**
         * Replaces the toString-based defaults with direct string equality; one shared instance is
         * returned to every caller.
         */
        private val diffCallback = object : ServiceItemDiffCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: String, newItem: String) =
                oldItem == newItem
        }

        fun getItemCallback(): ServiceItemDiffCallback<String> = diffCallback

        fun create(view: View, onClickListener: (View) -> Unit): ServiceNameViewHolder =
            ServiceNameViewHolder(view, onClickListener)
    }
}
