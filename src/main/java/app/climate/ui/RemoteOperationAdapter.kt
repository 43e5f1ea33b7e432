/*
 * Shows a list of RemoteOperationState items in a RecyclerView with two kinds of row:
 * OperationUpdate items get a V2ItemViewHolder, and every other state gets a
 * PlaceholderViewHolder. getItemViewType maps each item's class to 0 or 1. onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder casts the item back to the subtype that
 * holder binds. The fragment passed in is stored on each operation row's binding. diffCallback
 * lets ListAdapter work out which rows moved or changed when a new list is submitted.
 */
package app.climate.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.util.ViewUtils
import com.zaldetra.global.myuconnect.databinding.RemoteOperationPlaceholderViewItemBinding
import com.zaldetra.global.myuconnect.databinding.RemoteOperationV2ItemViewBinding

/**
 * Manages the binding between [RemoteOperationState] items and the [V2ItemViewHolder] for [RecyclerView] to display.
 */
class RemoteOperationAdapter(private val fragment: RemoteOperationsFragment) : ListAdapter<RemoteOperationState, ViewHolder>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // A viewType of 0 comes only from getItemViewType for an OperationUpdate; any other value
        // builds a placeholder row.
        return if (viewType == 0) V2ItemViewHolder.create(parent, fragment) else PlaceholderViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The casts hold because getItemViewType picked the holder from the same item's class, so
        // each holder receives the subtype it expects.
        when (holder) {
            is V2ItemViewHolder -> holder.bind(getItem(position) as RemoteOperationState.OperationUpdate)
            is PlaceholderViewHolder -> holder.bind(getItem(position) as RemoteOperationState.VisibilityState)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, the list [OperationUpdate, VisibilityState] yields view types 0 and 1, so
        // the first row is an operation card and the second a placeholder.
        return when (getItem(position)) {
            is RemoteOperationState.OperationUpdate -> 0
            else -> 1
        }
    }

    class V2ItemViewHolder private constructor(val binding: RemoteOperationV2ItemViewBinding) : ViewHolder(binding.root) {
        fun bind(uiModel: RemoteOperationState.OperationUpdate) {
            // Set the image and accessibility text manually.
            binding.imageView.setImageResource(uiModel.remoteOperation.drawableId)
            // The image and the content-description text array both come from resource ids on the
            // operation, so they are refreshed on every bind of a recycled row.
            ViewUtils.applyTextArray(binding.layout, binding.cardView.resources.getTextArray(uiModel.remoteOperation.contentDescriptionId))

            binding.uiModel = uiModel
            // Applies the new uiModel immediately instead of on the next frame, so a recycled row
            // never briefly shows the previous item's values.
            binding.executePendingBindings()
        }

        companion object {
            /**
             * Creates an instance of [V2ItemViewHolder].
             */
            fun create(parent: ViewGroup, fragment: RemoteOperationsFragment): V2ItemViewHolder {
                // attachToRoot is false because RecyclerView adds the row to the parent itself.
                val binding = RemoteOperationV2ItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The fragment is set once when the row is created and stays on the binding
                // through recycling.
                binding.fragment = fragment
                return V2ItemViewHolder(binding)
            }
        }
    }

    /**
     * Data binding [RecyclerView.ViewHolder] for the placeholder.
     */
    class PlaceholderViewHolder private constructor(val binding: RemoteOperationPlaceholderViewItemBinding) : ViewHolder(binding.root) {
        fun bind(uiModel: RemoteOperationState.VisibilityState) {
            binding.placeholder = uiModel
            binding.executePendingBindings()
        }

        companion object {
            /**
             * Creates an instance of [PlaceholderViewHolder].
             */
            fun create(parent: ViewGroup): PlaceholderViewHolder {
                val binding = RemoteOperationPlaceholderViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PlaceholderViewHolder(binding)
            }
        }
    }

    companion object {
        /**
         * Supports partial update by checking each [RemoteOperationState.VisibilityState] and [RemoteOperationState.OperationUpdate] state.
         */
        val diffCallback: DiffUtil.ItemCallback<RemoteOperationState> = object : DiffUtil.ItemCallback<RemoteOperationState>() {
            override fun areItemsTheSame(oldItem: RemoteOperationState, newItem: RemoteOperationState): Boolean {
                return when {
                    // Two operation updates count as the same row when their remoteOperation
                    // values are equal, even if their other fields differ; areContentsTheSame then
                    // decides whether the row is rebound.
                    oldItem is RemoteOperationState.OperationUpdate && newItem is RemoteOperationState.OperationUpdate -> oldItem.remoteOperation == newItem.remoteOperation
                    // Any two VisibilityState items count as the same row, so a placeholder is
                    // updated in place rather than removed and inserted again.
                    oldItem is RemoteOperationState.VisibilityState && newItem is RemoteOperationState.VisibilityState -> true
                    else -> false
                }
            }

            override fun areContentsTheSame(oldItem: RemoteOperationState, newItem: RemoteOperationState): Boolean {
                // Relies on the equals of the state classes to decide whether a matched row needs
                // rebinding.
                return oldItem == newItem
            }
        }
    }
}
