/*
 * Lists strings in a RecyclerView and diffs updates with the given callback. Each row view comes
 * from createView, is wrapped in a ServiceNameViewHolder whose click does nothing, and is bound to
 * its string.
 */
package app.navigation.servicestatus

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

internal class ServiceStatusAdapter(
    diffCallback: DiffUtil.ItemCallback<String>,
    private val createView: (ViewGroup, Int) -> View
) :
    ListAdapter<String, ServiceItemViewHolder<String>>(diffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ServiceItemViewHolder<String> {
        return ServiceNameViewHolder.create(createView(parent, viewType), NoOpViewAction::ignoreView)
    }

    override fun onBindViewHolder(viewHolder: ServiceItemViewHolder<String>, position: Int) {
        val item = getItem(position)
        viewHolder.bind(item)
    }

    /**
     * Position 0 gets type 0 and every other row gets 1, so createView can build the top row
     * differently.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else 1
    }

}
