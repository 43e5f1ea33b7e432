/*
 * A RecyclerView holder that caches child views by id in a SparseArray. It also registers itself
 * as the click listener of the whole row. Subclasses override onClick, which does nothing here.
 */
package app.widget.adapter

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class CachedViewHolder<T : View> constructor(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private val views = SparseArray<T>()

    init {
        itemView.setOnClickListener(this)
    }

    fun getItemView(): View = itemView

    /**
     * Reads the cache first. On a miss it stores the view that findViewById found, so later
     * getView calls with that id can return it.
     */
    fun findView(id: Int): T? {
        var view: T? = views[id]
        val tmpView: T? = itemView.findViewById(id)
        if (view == null && tmpView != null) {
            putView(id, tmpView)
            view = tmpView
        }
        return view
    }

    fun putView(viewId: Int, view: T) =
            views.put(viewId, view)

    /**
     * Returns only views stored earlier through findView or putView.
     */
    fun getView(viewId: Int): T =
            views[viewId]

    override fun onClick(v: View) = Unit

}
