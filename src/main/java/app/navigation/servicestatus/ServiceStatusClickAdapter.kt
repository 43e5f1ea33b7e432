/*
 * Works like ServiceStatusAdapter but for OriginalServiceAdapterItem rows. createView builds each
 * row, OriginalServiceViewHolder wraps it with the caller's onClick, and bind fills it from the
 * item at its position. Updates are diffed by the supplied callback.
 */
package app.navigation.servicestatus

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zaldetra.global.myuconnect.model.servicestatus.OriginalServiceAdapterItem

internal class ServiceStatusClickAdapter(
    diffCallback: DiffUtil.ItemCallback<OriginalServiceAdapterItem>,
    private val createView: (ViewGroup, Int) -> View,
    private val onClick: ((View) -> Unit)?
) :
    ListAdapter<OriginalServiceAdapterItem, ServiceItemViewHolder<OriginalServiceAdapterItem>>(diffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ServiceItemViewHolder<OriginalServiceAdapterItem> {
        return OriginalServiceViewHolder.create(createView(parent, viewType), onClick!!)
    }

    override fun onBindViewHolder(
        viewHolder: ServiceItemViewHolder<OriginalServiceAdapterItem>,
        position: Int
    ) {
        viewHolder.bind(getItem(position))
    }

    /**
     * The top row is type 0 and the rest are type 1, so a list of three gives 0, 1, 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else 1
    }
}
