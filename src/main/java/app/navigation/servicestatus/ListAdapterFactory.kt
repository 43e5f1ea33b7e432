/*
 * Builds a service item ListAdapter from a diff callback and holder factory, always using the
 * shared item_inflater.
 */
package app.navigation.servicestatus

import android.view.View
import androidx.recyclerview.widget.ListAdapter

fun <T : Any, VH : ServiceItemViewHolder<T>> createAdapter(
    diffCallback: ServiceItemDiffCallback<T>,
    factory: (View) -> VH
): ListAdapter<T, VH> = ServiceItemListAdapter(diffCallback, factory, item_inflater)
