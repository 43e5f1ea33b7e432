/*
 * Default DiffUtil rules for service rows, open for subclasses to replace.
 */
package app.navigation.servicestatus

import androidx.recyclerview.widget.DiffUtil

open class ServiceItemDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        // Items match when their toString output is equal.
        return oldItem.toString() == newItem.toString()
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        // Matched items are always reported as changed, so they are rebound on every list update.
        return false
    }
}
