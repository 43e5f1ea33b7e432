/*
 * Shows StatusIconItem values in a RecyclerView and reports taps through OnItemClickListener. The
 * ListAdapter diffs submitted lists with diffCallback. onCreateViewHolder builds each holder
 * through the shared Factory and hands it the adapter's listener. bind stores the item on the
 * data-binding layout and sets a root click listener that forwards that same item. Holders are
 * reused, so each bind replaces the click listener left by the previous item.
 */
package app.climate.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zaldetra.global.myuconnect.databinding.RemoteStartSettingsItemViewBinding

class RemoteStartSettingsAdapter(private val listener: OnItemClickListener) :
    ListAdapter<StatusIconItem, RemoteStartSettingsAdapter.RemoteStartViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RemoteStartSettingsAdapter.RemoteStartViewHolder.factory.create(parent, listener)

    override fun onBindViewHolder(holder: RemoteStartViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class RemoteStartViewHolder private constructor(
        val binding: RemoteStartSettingsItemViewBinding,
        listener: OnItemClickListener,
    ) : RecyclerView.ViewHolder(binding.root) {

        private val listener: OnItemClickListener = listener

        /**
         * A null item skips both steps, so the binding and click listener stay as they were after
         * the previous bind.
         */
        fun bind(currentItem: StatusIconItem?) {
            currentItem?.let {
                binding.uiModel = it
                binding.root.setOnClickListener { view: View ->
                    onItemClick(
                        this,
                        it,
                        view
                    )
                }
            }
        }

        private fun onItemClick(
            holder: RemoteStartViewHolder,
            soundItem: StatusIconItem,
            view: View,
        ) {
            holder.listener.onItemSelected(soundItem)
        }

        companion object {
            /**
             * Factory holds no state, so one instance serves every onCreateViewHolder call.
             */
            val factory = Factory()
        }

        class Factory {
            fun create(
                parent: ViewGroup,
                listener: OnItemClickListener,
            ): RemoteStartViewHolder {
                // attachToParent is false because RecyclerView attaches item views itself.
                return RemoteStartViewHolder(
                    RemoteStartSettingsItemViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    listener
                )
            }
        }
    }

    companion object {
        private val diffCallback: DiffUtil.ItemCallback<StatusIconItem> =
            object : DiffUtil.ItemCallback<StatusIconItem>() {
                override fun areItemsTheSame(
                    oldItem: StatusIconItem,
                    newItem: StatusIconItem,
                ): Boolean {
                    // Identity is the id alone. An item whose other fields change counts as the
                    // same row, and areContentsTheSame then checks it.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: StatusIconItem,
                    newItem: StatusIconItem,
                ): Boolean {
                    // Uses equals of StatusIconItem; a false result makes DiffUtil rebind that
                    // row.
                    return oldItem == newItem
                }
            }
    }

    interface OnItemClickListener {
        fun onItemSelected(item: StatusIconItem)
    }
}
